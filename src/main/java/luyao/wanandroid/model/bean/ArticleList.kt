package luyao.wanandroid.model.bean

/**
 * One page of articles; only named as the result type of FywApi.getHomeArticles, which nothing calls.
 */
class ArticleList
