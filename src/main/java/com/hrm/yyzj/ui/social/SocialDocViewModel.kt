/*
 * Loads, saves and submits a user's chosen proof materials over HTTP, and publishes each outcome
 * to the screen through LiveData fields. Each public method starts a coroutine with launch, calls
 * the repository or the base class's request helpers, and then sets its LiveData, mostly inside
 * withContext(Dispatchers.Main). mCommitMaterials is shared by four methods and carries the string
 * "true" or "false" (or the server's reply) so one observer can react to every submit path. Errors
 * are shown by setting toast to the reply or exception text from the msg extension.
 * uploadImgCoroutine is the exception: it is a suspend function that returns the stored file's
 * address or throws.
 */
package com.hrm.yyzj.ui.social

import androidx.lifecycle.MutableLiveData
import com.hrm.yyzj.http.BaseViewModel
import com.hrm.yyzj.http.FywApi
import com.hrm.yyzj.http.FywRetrofitClient
import com.hrm.yyzj.http.HttpException
import com.hrm.yyzj.model.bean.CommitApplyBean
import com.hrm.yyzj.model.bean.CommonUiBean
import com.hrm.yyzj.model.bean.FywResult
import com.hrm.yyzj.model.bean.MaterialBean
import com.hrm.yyzj.model.bean.SelfDocTotalBean
import com.hrm.yyzj.model.bean.SocialInfoBean
import com.hrm.yyzj.model.repository.ScoreRepository
import com.hrm.yyzj.model.repository.SocialDocRepository
import java.io.File
import java.net.URLEncoder
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import kotlin.jvm.internal.Ref

/**
 * The text for the toast: the server's reply when it is a string, or the error's message.
 */
private val FywResult<*>.msg: String?
    get() = when (this) {
        is FywResult.Success<*> -> data as? String
        is FywResult.Error -> exception.message
    }

class SocialDocViewModel : BaseViewModel() {

    val mMaterialAdd = MutableLiveData<CommitApplyBean>()
    val mCity = MutableLiveData<SocialInfoBean>()
    /**
     * Set by commitEmptyData, getCommitMaterial, tempSaveMaterials and commitMaterials; observers
     * tell them apart only by when the value arrives.
     */
    val mCommitMaterials = MutableLiveData<CommonUiBean<String>>()
    val mMaterialList = MutableLiveData<List<MaterialBean>>()
    /**
     * Always receives a SelfDocTotalBean, with empty lists for whichever part could not be loaded.
     */
    val mShouldShowDialog = MutableLiveData<SelfDocTotalBean>()

    /**
     * Created on first use and shared by every request method in this class.
     */
    internal val repository by lazy { SocialDocRepository() }

    private val scoreRepository by lazy {
        ScoreRepository()
    }

    /**
     * Both requests start together, and the result is built only after both have finished, then
     * posted to mShouldShowDialog.
     */
    fun shouldShowDialog(urlGet: String, urlShould: String) {
        launch {
            // 获取已提交的材料
            val deferredApply = async {
                repository.getApplyMaterial(
                    urlGet
                )
            }

            // 是否显示弹窗
            val deferredShould = async {
                repository.shouldWriteInfo(
                    urlShould
                )
            }

            // Both async blocks are started before either await, so the two requests run at the
            // same time.
            val applyResult = deferredApply.await()
            val shouldShowResult = deferredShould.await()

            // Starts with two empty lists so a failed request still posts a usable object instead
            // of null.
            val shouldShowDialog: SelfDocTotalBean = SelfDocTotalBean(emptyList(), emptyList())

            withContext(Dispatchers.Main) {
                when (shouldShowResult) {
                    is FywResult.Success -> {
                        shouldShowDialog.history = shouldShowResult.data
                        // docData is filled only when shouldWriteInfo also succeeded; a successful
                        // apply list is dropped if the other request failed.
                        when (applyResult) {
                            is FywResult.Success -> {
                                shouldShowDialog.docData = applyResult.data
                            }
                            else -> {
                            }
                        }
                    }
                    else -> {
                    }
                }
                mShouldShowDialog.value = shouldShowDialog
            }
        }
    }


    fun commitEmptyData() {
        launch {
            // The body is an empty JSON array, so the server receives a submit with no materials.
            val paramsObj = "[]".toRequestBody("application/json".toMediaType())
            val result = withContext(Dispatchers.IO) {
                commitEmptyDataResult(
                    Ref.ObjectRef<RequestBody>().apply { element = paramsObj }
                )
            }
            val commit = CommonUiBean<String>()
            withContext(Dispatchers.Main) {
                when (result) {
                    is FywResult.Success -> {
                        commit.data = result.data
                    }
                    is FywResult.Error -> {
                        // On failure the literal "false" is posted, matching the value
                        // commitMaterials posts on error.
                        commit.data = "false"
                    }
                }
                mCommitMaterials.value = commit
            }
        }
    }

    /**
     * 确认选择证明材料
     * @param urlCommit 提交接口
     * @param urlGet 获取申请记录的接口
     */
    fun confirmApplyTypeAndGetMaterials(
        urlCommit: String,
        urlGet: String
    ) {
        launch {
            val deferredCommit = async { repository.confirmApplyType(urlCommit) }
            // Awaited before the next request starts, so getApplyMaterial is only sent after
            // confirmApplyType has returned.
            val resultCommit: FywResult<String?> = deferredCommit.await()

            val deferredGet = async { repository.getApplyMaterial(urlGet) }
            val resultGet: FywResult<List<MaterialBean>?> = deferredGet.await()
            // Defaults mean "not committed, no materials, result false" if the commit request
            // fails.
            val commitApplyBean =
                CommitApplyBean(false, mutableListOf(), "false")

            when (resultCommit) {
                is FywResult.Success -> {
                    // Only the exact reply "true" marks the history as committed; any other string
                    // leaves it false, but the material list is still filled.
                    if ("true" == resultCommit.data) {
                        commitApplyBean.commitHistory = true
                    }
                    when (resultGet) {
                        is FywResult.Success -> {
                            // A null list from the server becomes an empty mutable list, so data
                            // is never null here.
                            commitApplyBean.data = resultGet.data?.toMutableList() ?: mutableListOf()
                        }
                        else -> {
                        }
                    }
                }
                else -> {
                }
            }
            mMaterialAdd.value = commitApplyBean
        }
    }

    /**
     * 获取已选择的证明材料
     */
    fun getCommitMaterial(
        urlCommited: String
    ) {
        launch {
            val result = withContext(Dispatchers.IO) {
                repository.getCommitMaterial(
                    urlCommited
                )
            }
            withContext(Dispatchers.Main) {
                when (result) {
                    is FywResult.Success -> {
                        // On success mCommitMaterials gets "true" and mMaterialList gets the
                        // returned list so the screen can show the earlier choices again.
                        toast.value = result.msg
                        val commit = CommonUiBean<String>()
                        commit.data = "true"
                        mCommitMaterials.value = commit
                        //拿到数据做回显
                        mMaterialList.value = result.data
                    }
                    is FywResult.Error -> {
                        toast.value = result.msg
                    }
                }
            }
        }
    }

    fun tempSaveMaterials(json: String) {
        launch {
            // The JSON string is sent unchanged as a UTF-8 application/json body.
            val paramsObj = RequestBody.create(
                "application/json;charset=utf-8".toMediaTypeOrNull(),
                json
            )

            // Not wrapped in withContext(Dispatchers.IO), unlike commitEmptyData; the thread it
            // runs on depends on launch and tempSaveRequest.
            val result = tempSaveRequest(Ref.ObjectRef<RequestBody>().apply { element = paramsObj })
            withContext(Dispatchers.Main) {
                when (result) {
                    is FywResult.Success -> {

                        val commit = CommonUiBean<String>()
                        commit.data = "true"
                        mCommitMaterials.value = commit
                        toast.value = result.msg
                    }
                    is FywResult.Error -> {
                        // Unlike commitMaterials, a failure posts nothing to mCommitMaterials, so
                        // observers of that field see only a successful save.
                        toast.value = result.msg
                    }
                }
            }
        }
    }

    fun commitMaterials(json: String) {
        launch {
            val paramsObj = RequestBody.create(
                "application/json;charset=utf-8".toMediaTypeOrNull(),
                json
            )

            // Uses the same helper as commitEmptyData, but with the caller's JSON instead of an
            // empty array.
            val result = commitEmptyDataResult(
                Ref.ObjectRef<RequestBody>().apply { element = paramsObj }
            )
            withContext(Dispatchers.Main) {
                when (result) {
                    is FywResult.Success -> {
                        val commit = CommonUiBean<String>()
                        commit.data = "true"
                        mCommitMaterials.value = commit
                        toast.value = result.msg
                    }
                    is FywResult.Error -> {
                        // Posts "false" so the observer can undo any waiting state on failure, not
                        // only show the toast.
                        val commit = CommonUiBean<String>()
                        commit.data = "false"
                        mCommitMaterials.value = commit
                        toast.value = result.msg
                    }
                }
            }
        }
    }

    /**
     * 上传图片: the file goes to api/UploadImg as the form part "file"; the reply's data is the stored
     * file's address, which callers keep in writedValue. Any reply other than "上传成功", or a failed
     * request, throws HttpException.
     */
    suspend fun uploadImgCoroutine(file: File): String? {
        val body = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("file", URLEncoder.encode(file.name, "UTF-8"), file.asRequestBody("image/*".toMediaType()))
            .build()
        val response = try {
            FywRetrofitClient.service.uploadFile(FywApi.UPLOADFILE, body)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // An HttpException passes through as is; any other error is replaced by one naming the
            // file, e.g. "photo.jpg上传失败".
            throw e as? HttpException ?: HttpException("${file.name}上传失败")
        }
        if (response.msg != "上传成功") throw HttpException(response.msg)
        return response.executeResult
    }

    /**
     * 获取用户所属地区
     */
    fun getSocialCity(
        url: String
    ) {
        launch {
            // The region request runs on the IO dispatcher, and the result is applied on Main.
            val result = withContext(Dispatchers.IO) {
                repository.getSocialCity(
                    url
                )
            }
            withContext(Dispatchers.Main) {
                when (result) {
                    is FywResult.Success -> {
                        mCity.value = result.data
                    }
                    is FywResult.Error -> {
                        // On failure mCity is left unchanged, so observers keep any earlier
                        // region.
                        toast.value = result.msg
                    }
                }
            }
        }
    }
}
