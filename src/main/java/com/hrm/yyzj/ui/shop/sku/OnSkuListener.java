/*
 * Declares three callbacks: one receiving a Sku, two receiving a SkuAttribute.
 */
package com.hrm.yyzj.ui.shop.sku;

public interface OnSkuListener {

    void onSkuSelected(Sku sku);

    void onSelect(SkuAttribute attribute);

    void onUnselected(SkuAttribute attribute);
}
