/*
 * Applies one promotion plan to a shopping-cart line and writes the outcome back onto that line:
 * the promotion id, the notes and, for discount and bundle plans, the total value. All the work
 * happens in the constructor through prepareCalcula. It first flags every plan on the line as
 * qualifying or not. It then takes the plan passed in, or the line's current qualifying plan, or
 * the first qualifying one, and applies it. The multiplier prizeTimes is shared state that each
 * condition check may overwrite, so the chosen plan's check must run last, just before the result
 * methods read it.
 */
package com.torvodor.yoop.zdb.util.business;

import com.torvodor.yoop.zdb.common.model.PromotionGiftValue;
import com.torvodor.yoop.zdb.common.model.PromotionValue;
import com.torvodor.yoop.zdb.common.model.ShopCarGood;
import com.torvodor.yoop.zdb.util.CodeUtil;
import com.torvodor.yoop.zdb.util.LogUtils;

/**
 * TODO 优惠方案选择计算.
 */
public class PromPlanCalculation {
    private final String TAG = PromPlanCalculationBak.class.getName();

    /**
     * 折让类型：1) 折让类 2) 赠品类 3) 套装类
     */
    private final int PREFERTYPE_ZX = 1;
    private final int PREFERTYPE_ZP = 2;
    private final int PREFERTYPE_TJ = 3;
    /**
     * 优惠条件：0) 无条件 1) 满金额 2) 满数量
     */
    private final int PREFERCOND_WTJ = 0;
    private final int PREFERCOND_MJE = 1;
    private final int PREFERCOND_MSL = 2;
    /**
     * 赠送方式：0) 只计一次 1) 按倍数计算
     */
    private final int GIFTWAY_ONE = 0;
    private final int GIFTWAY_MORE = 1;
    /**
     *    计数器
     */
    private int prizeTimes;
    /**
     *    选择的优惠方案
     */
    private PromotionValue promotionValue;
    /**
     *    购物车商品
     */
    private ShopCarGood shopCarGood;

    /**
     * The whole calculation runs here, so the line is already updated when construction returns; a
     * null plan means one is picked from the line's own promotions.
     */
    public PromPlanCalculation(ShopCarGood shopCarGood, PromotionValue promotionValue) {
        this.shopCarGood = shopCarGood;
        this.promotionValue = promotionValue;
        prepareCalcula();
    }

    /**
     * TODO 优惠金额计算 参数在调用前初始化.
     */
    private void prepareCalcula() {
        try {

            if (shopCarGood == null) {
                LogUtils.d(TAG, "优惠金额计算失败", "商品=", shopCarGood);
                return;
            }

            // With no plans the line is marked -1, and calculaAccordProm then has nothing to flag.
            if (shopCarGood.getPromotions() == null || shopCarGood.getPromotions().isEmpty()) {//后台未提供优惠方案，不计算
                shopCarGood.setPromId(-1);
                shopCarGood.setPromNotes("");
                calculaAccordProm();
                return;
            }
            // Zero total units also mark -1, but every plan still gets its qualify flag
            // recomputed.
            if (shopCarGood.getPackQty() + shopCarGood.getBulkQty() <= 0) {//数量为0不计算
                shopCarGood.setPromId(-1);
                shopCarGood.setPromNotes("");
                calculaAccordProm();
                return;
            }
            // Returning here keeps the line's earlier result when the caller asks again for the
            // plan the line already uses.
            if (promotionValue != null && shopCarGood.getPromId() == promotionValue.getPromId()) {//优惠方案无变化
                LogUtils.d(TAG, "优惠金额计算失败", "促销方案无任何变化");
                return;
            }
            // Reset before flagging, because calculaAccordProm's checks of GIFTWAY_MORE plans
            // overwrite prizeTimes as they go.
            prizeTimes = 1;
            calculaAccordProm();
            // getDefaOrGoodsProm relies on the qualify flags that calculaAccordProm has just set.
            if (promotionValue == null) {//没有客户子订单指定优惠  如果有商品已定优惠，以商品为准，没有默认促销方案
                promotionValue = getDefaOrGoodsProm();
            }
            if (promotionValue == null) {//没有客户子订单指定优惠  以商品为准，没有默认促销方案
                // 0 records that the line has promotions but none was chosen, distinct from the -1
                // set above when there was nothing to evaluate.
                shopCarGood.setPromId(0);//记录商品没有任何优惠
                shopCarGood.setPromNotes("");
                return;
            }
            beginCalcula();
        } catch (Exception e) {
            // Failures are only logged; the line keeps whatever fields were written before the
            // exception.
            CodeUtil.dBug(TAG, e + "优惠金额计算失败" + "商品=" + shopCarGood.getGoodsName() + "优惠方案="
                    + promotionValue);
        }
    }

    /**
     * TODO 选出符合条件的优惠方案 如果促销方案为空，不计算.
     */
    private void calculaAccordProm() {
        // Sets isAccord to 1 or 0 on every plan of the line; each qualifying GIFTWAY_MORE plan
        // also leaves its own multiplier in prizeTimes, so the last such plan's value stands until
        // beginCalcula rechecks.
        if (shopCarGood.getPromotions() == null) {
            return;
        }
        for (PromotionValue pv : shopCarGood.getPromotions()) {
            pv.setIsAccord(promCond(pv) ? 1 : 0);
        }
    }

    /**
     * TODO 如果商品已定优惠方案,按商品优惠方案,没有返回默认 如果都没返回null.
     */
    private PromotionValue getDefaOrGoodsProm() {
        PromotionValue pv = null;
        // Only ids above zero are looked up, so -1 and 0 go straight to the first flagged plan; a
        // stored id whose plan no longer qualifies also falls through.
        if (shopCarGood.getPromId() != null && shopCarGood.getPromId() > 0) {
            PromotionValue myProm = getPromById(shopCarGood.getPromId());
            if (myProm != null)
                return myProm;
        }
        // List order decides the default: the first plan flagged 1 is taken, or null if there is
        // none.
        for (PromotionValue obj_pv : shopCarGood.getPromotions()) {
            if (obj_pv.getIsAccord() == 1) {
                pv = obj_pv;
                break;
            }
        }
        return pv;
    }

    /**
     * TODO 按优惠方案ID返回符合条件的优惠方案.
     */
    private PromotionValue getPromById(Integer promId) {
        PromotionValue pv = null;
        for (PromotionValue obj_pv : shopCarGood.getPromotions()) {
            // Matches by int value and requires the qualify flag, so an id that is present but not
            // qualifying returns null.
            if (promId.intValue() == obj_pv.getPromId().intValue() && obj_pv.getIsAccord() == 1) {
                pv = obj_pv;
                break;
            }
        }
        return pv;
    }

    /**
     * TODO 开始计算.
     */
    private void beginCalcula() {
        // Rechecking the chosen plan recomputes prizeTimes for it; if the plan does not qualify,
        // nothing is written and the line keeps its previous id, notes and total.
        if (promCond(promotionValue)) {
            promResults();
            shopCarGood.setPromId(promotionValue.getPromId());//记录商品使用的优惠方案
        }
    }

    /**
     * TODO 给定优惠方案，返回是否符合条件 优惠方案不能为null.
     */
    private boolean promCond(PromotionValue myProm) {
        boolean isAccord = false;
        switch (myProm.getPreferCond()) {
            case PREFERCOND_WTJ://无条件
                isAccord = true;
                break;
            case PREFERCOND_MJE://满金额
                isAccord = accordMJE(myProm);
                break;
            case PREFERCOND_MSL://满数量
                isAccord = accordMSL(myProm);
                break;
            default:
                break;
        }
        return isAccord;
    }

    /**
     * TODO 判断商品金额是否满足满金额条件，按倍数计算时记录优惠次数.
     */
    private boolean accordMJE(PromotionValue myProm) {
        boolean isAccord = true;
        // The threshold is inclusive. Example: threshold 100 and a total of 250 with GIFTWAY_MORE
        // give prizeTimes floor(2.5) = 2.
        if (myProm.getMoney() <= shopCarGood.getBeforeDiscTotalVal()) {
            if (myProm.getGiftWay() == GIFTWAY_MORE) {//按倍数 计算优惠次数
                prizeTimes = (int) Math.floor(shopCarGood.getBeforeDiscTotalVal()
                        / myProm.getMoney());
            }
        } else {
            isAccord = false;
        }
        return isAccord;
    }

    /**
     * TODO 判断大包数量+小包数量是否满足满数量条件，按倍数计算时记录优惠次数.
     */
    private boolean accordMSL(PromotionValue myProm) {
        boolean isAccord = true;
        // 优惠计算数是否满足 所有数量包括大包和小包
        int totalQty = shopCarGood.getBulkQty()
                + shopCarGood.getPackQty() * shopCarGood.getPackUnitQty();
        // Each pack counts as packUnitQty single units. Example: 3 loose units plus 2 packs of 12
        // give 27; with qty 10 and GIFTWAY_MORE, prizeTimes becomes 2.
        if (myProm.getQty() <= totalQty) {
            if (myProm.getGiftWay() == GIFTWAY_MORE) {// 按倍数 计算优惠次数
                prizeTimes = (int) Math.floor(totalQty / myProm.getQty());
            }
        } else {
            isAccord = false;
        }
        return isAccord;
    }

    /**
     * TODO 计算结果
     */
    private void promResults() {
        // An unknown type matches no case, yet beginCalcula still records the plan id on the line.
        switch (promotionValue.getPreferType()) {
            case PREFERTYPE_ZX://计算折让
                promResultsZX();
                break;
            case PREFERTYPE_ZP://计算赠品
                promResultsZP();
                break;
            case PREFERTYPE_TJ://计算套装
                promResultsTJ();
                break;
        }
    }

    /**
     * TODO 优惠结果-折让类.
     */
    private void promResultsZX() {
        // Subtracts preferValue once, or prizeTimes times, from the pre-discount total. Example:
        // total 250, preferValue 10 and prizeTimes 2 give 230.
        if (promotionValue.getGiftWay() == GIFTWAY_ONE) {
            shopCarGood.setTotalVal(shopCarGood.getBeforeDiscTotalVal() - promotionValue.getPreferValue() * 1);
            shopCarGood.setPromNotes(promotionValue.getPromTitle());
        } else {
            shopCarGood.setTotalVal(shopCarGood.getBeforeDiscTotalVal() - promotionValue.getPreferValue() * prizeTimes);
            shopCarGood.setPromNotes(promotionValue.getPromTitle());
        }
    }

    /**
     * TODO 返回结果-赠品类 若无赠品或赠品数量为0，属于未设置赠品 则优惠后金额=商品总原价 若不满足条件也须要显示促销不计算赠品 则优惠后金额=商品总原价 赠品数量等于优惠明细里的赠品数量*优惠次数.
     */
    private void promResultsZP() {
        // A plan without gifts still shows its title, and no gift branch changes the total.
        if (promotionValue.getGifts() == null || promotionValue.getGifts().isEmpty()) {// 本优惠没有赠品不计算
            shopCarGood.setPromNotes(promotionValue.getPromTitle());
            return;
        }
        String giftStr = "";
        for (PromotionGiftValue gf : promotionValue.getGifts()) {
            // Null gifts and gifts with a quantity of zero or less are skipped and leave no
            // separator behind.
            if (gf == null || gf.getQty() <= 0) {
                continue;
            }
            // Entries are joined with " + ", and each one shows name, quantity times 1 or
            // prizeTimes, and unit; for example, quantity 2 with prizeTimes 3 shows 6.
            if (promotionValue.getGiftWay() == GIFTWAY_ONE) {//赠品数量只计一次
                if ("".equals(giftStr)) {
                    giftStr = giftStr + gf.getGooodsName() + " "
                            + gf.getQty() * 1 + " " + gf.getBulkUnit();
                } else {
                    giftStr = giftStr + " + " + gf.getGooodsName() + " "
                            + gf.getQty() * 1 + " " + gf.getBulkUnit();
                }

            } else {
                if ("".equals(giftStr)) {
                    giftStr = giftStr + gf.getGooodsName() + " "
                            + gf.getQty() * prizeTimes + " " + gf.getBulkUnit();
                } else {
                    giftStr = giftStr + " + " + gf.getGooodsName() + " "
                            + gf.getQty() * prizeTimes + " " + gf.getBulkUnit();
                }
            }
        }
        // If every gift was skipped, the notes end with the title followed by a trailing space.
        shopCarGood.setPromNotes(promotionValue.getPromTitle() + " " + giftStr);
    }

    /**
     * TODO 结果赋值-套装类.
     */
    private void promResultsTJ() {
        // A zero pack or bulk price on the plan is replaced with the line's own price by writing
        // into the plan object itself, so later uses of the same plan see the filled-in price.
        double packvalue = promotionValue.getPreferValue();
        if (packvalue == 0) {
            promotionValue.setPreferValue(shopCarGood.getPackPrice());
        }
        double bulkValue = promotionValue.getPreferValue2();
        if (bulkValue == 0) {
            promotionValue.setPreferValue2(shopCarGood.getBulkPrice());
        }
        // Replaces the total rather than subtracting from it. Example: pack price 50 for 2 packs
        // plus bulk price 3 for 4 units give 100 + 12 = 112.
        double afterDiscValue = promotionValue.getPreferValue() * shopCarGood.getPackQty() + promotionValue.getPreferValue2() * shopCarGood.getBulkQty();
        //如果优惠方案是套装优惠，优惠后金额=优惠金额*数量
        shopCarGood.setTotalVal(afterDiscValue);
        shopCarGood.setPromNotes(promotionValue.getPromTitle());
    }
}
