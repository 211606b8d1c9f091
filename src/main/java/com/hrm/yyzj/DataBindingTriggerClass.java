/*
 * Empty class that exists only to carry the BindingBuildInfo annotation.
 */
package com.hrm.yyzj;

import androidx.databinding.BindingBuildInfo;

@BindingBuildInfo
public class DataBindingTriggerClass {
}
