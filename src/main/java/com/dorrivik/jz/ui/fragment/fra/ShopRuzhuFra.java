package com.dorrivik.jz.ui.fragment.fra;

/**
 * 商铺入驻: GerenruzhuFra's form plus the licence photo imQiye (ShopRuzhuFra_ViewBinding binds it),
 * args "qyAuthId", "qyCheckStatus", sent with type "1".
 */
public class ShopRuzhuFra extends GerenruzhuFra {

    @Override
    public String getTitleName() {
        return "商铺入驻";
    }
}
