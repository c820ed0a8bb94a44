/*
 * Applies one given promotion plan to a promotion goods bean and writes the after-discount total
 * and the notes onto that bean, which getPromGoodsBean returns. The constructor runs everything:
 * when both bean and plan are present, it resets prizeTimes to 1, checks the plan's condition and,
 * on success, dispatches by plan type to a result method. Unlike PromPlanCalculation, it derives
 * the pre-discount total from quantities and prices, and a failed amount or quantity check writes
 * the original total with empty notes. The plan object is never modified.
 */
package com.torvodor.yoop.zdb.util.business;

import com.torvodor.yoop.zdb.common.model.PromGoodsBean;
import com.torvodor.yoop.zdb.common.model.PromotionGiftValue;
import com.torvodor.yoop.zdb.common.model.PromotionValue;

/**
 * 优惠方案选择计算.
 */
public class PromPlanCalculationBak {
    private final String TAG = PromPlanCalculation.class.getName();

    /**
     * Local copies of what the result methods write to the bean.
     */
    private double _afterDiscTotalValue;//优惠后总额
    private String promNotes;//优惠描述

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
     * 计数器
     */
    private int prizeTimes;
    /**
     * 选择的优惠方案
     */
    private PromotionValue promotionValue;
    /**
     * 促销商品
     */
    private PromGoodsBean _pgb;

    /**
     * TODO 计算商品优惠金额构造.
     *
     * @param defaultProm 优惠方案
     * @param pgb 促销商品
     */
    public PromPlanCalculationBak(PromotionValue defaultProm, PromGoodsBean pgb) {
        // A null plan or bean leaves everything unwritten.
        promotionValue = defaultProm;
        _pgb = pgb;
        calculaProm();
    }

    /**
     * TODO 计算商品优惠金额 所有数量，包括大小包.
     */
    private void calculaProm() {
        try {
            // Any exception below is caught without a log, and the bean keeps whatever was set
            // before it.
            if (_pgb == null || promotionValue == null) {
                return;
            }
            //优惠计数器 初始化
            prizeTimes = 1;
            //开始计算
            beginCalcula();
        } catch (Exception e) {
        }
    }

    /**
     * TODO 开始计算.
     */
    private void beginCalcula() {
        // promCond must run before promResults because it sets prizeTimes for GIFTWAY_MORE plans.
        if (promCond(promotionValue)) {
            promResults();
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
                isAccord = accordMJE();
                break;
            case PREFERCOND_MSL://满数量
                isAccord = accordMSL();
                break;
            default:
                break;
        }
        return isAccord;
    }


    /**
     * TODO 判断商品金额是否满足满金额条件，按倍数计算时记录优惠次数 不满足时优惠后金额=原价.
     */
    private boolean accordMJE() {
        boolean isAccord = true;
        // The threshold is inclusive. On failure the bean gets the full pre-discount total and
        // empty notes, so an unmet plan reads as no discount.
        if (promotionValue.getMoney() <= getBeforeDiscTotalVal()) {
            if (promotionValue.getGiftWay() == GIFTWAY_MORE) {//按倍数 计算优惠次数
                prizeTimes = (int) Math.floor(getBeforeDiscTotalVal()
                        / promotionValue.getMoney());
            }
        } else {
            _pgb.setAfterDiscTotalValue(getBeforeDiscTotalVal());//优惠后金额
            _pgb.setPromNotes("");//优惠描述
            isAccord = false;
        }
        return isAccord;
    }

    /**
     * TODO 判断大包数量+小包数量是否满足满数量条件，按倍数计算时记录优惠次数 不满足时优惠后金额=原价.
     */
    private boolean accordMSL() {
        boolean isAccord = true;
        // 优惠计算数是否满足 所有数量包括大包和小包
        int totalQty = _pgb.getBulkQty()
                + _pgb.getPackQty() * _pgb.getPackUnitQty();
        // Each pack counts as packUnitQty units. Example: 5 loose units plus 1 pack of 6 give 11,
        // and qty 4 with GIFTWAY_MORE gives prizeTimes 2.
        if (promotionValue.getQty() <= totalQty) {
            if (promotionValue.getGiftWay() == GIFTWAY_MORE) {// 按倍数 计算优惠次数
                prizeTimes = (int) Math.floor(totalQty / promotionValue.getQty());
            }
        } else {
            _pgb.setAfterDiscTotalValue(getBeforeDiscTotalVal());
            _pgb.setPromNotes("");
            isAccord = false;
        }
        return isAccord;
    }

    /**
     * TODO 计算结果.
     */
    private void promResults() {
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
        // Example: pre-discount total 132, preferValue 20 and prizeTimes 3 give 72.
        if (promotionValue.getGiftWay() == GIFTWAY_ONE) {
            _afterDiscTotalValue = getBeforeDiscTotalVal() - promotionValue.getPreferValue() * 1;
            promNotes = promotionValue.getPromTitle();
        } else {
            _afterDiscTotalValue = getBeforeDiscTotalVal() - promotionValue.getPreferValue() * prizeTimes;
            promNotes = promotionValue.getPromTitle();
        }
        _pgb.setAfterDiscTotalValue(_afterDiscTotalValue);//优惠后金额
        _pgb.setPromNotes(promNotes);//优惠描述
    }

    /**
     * TODO 返回结果-赠品类 若无赠品或赠品数量为0，属于未设置赠品 则优惠后金额=商品总原价 若不满足条件也须要显示促销不计算赠品 则优惠后金额=商品总原价 赠品数量等于优惠明细里的赠品数量*优惠次数.
     */
    private void promResultsZP() {
        // With no gift list, the bean gets the pre-discount total and the bare title.
        if (promotionValue.getGifts() == null || promotionValue.getGifts().isEmpty()) {// 本优惠没有赠品不计算
            _afterDiscTotalValue = 0;
            promNotes = promotionValue.getPromTitle();
            _pgb.setAfterDiscTotalValue(getBeforeDiscTotalVal());
            _pgb.setPromNotes(promNotes);
            return;
        }
        String giftStr = "";
        for (PromotionGiftValue gf : promotionValue.getGifts()) {
            if (gf == null || gf.getQty() <= 0) {
                continue;
            }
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
        // Gifts never lower the price: the bean's total is the pre-discount total, and the notes
        // list each gift as name, scaled quantity and unit.
        _afterDiscTotalValue = getBeforeDiscTotalVal();
        promNotes = promotionValue.getPromTitle() + " " + giftStr;
        _pgb.setAfterDiscTotalValue(_afterDiscTotalValue);//优惠后金额
        _pgb.setPromNotes(promNotes);//优惠描述
    }

    /**
     * TODO 结果赋值-套装类.
     */
    private void promResultsTJ() {
        Double totalPackvalue = 0.0;

        // A zero means the plan sets no pack price, so the bean's own pack price is used, and the
        // bulk price below follows the same rule. Example: a plan pack price of 50 for 2 packs
        // plus a bean bulk price of 3 for 4 units give 112.
        if (promotionValue.getPreferValue() == 0) {//如果优惠方案大包金额未设置值 则按大包原价计算
            totalPackvalue = _pgb.getPackPrice() * _pgb.getPackQty();
        } else {//否则按优惠大包价计算
            totalPackvalue = promotionValue.getPreferValue() * _pgb.getPackQty();
        }

        Double totalbulkvalue = 0.0;
        if (promotionValue.getPreferValue2() == 0) {//如果优惠方案小包金额未设置值 则按小包原价计算
            totalbulkvalue = _pgb.getBulkPrice() * _pgb.getBulkQty();
        } else {//否则按优惠小包价计算
            //小包总额
            totalbulkvalue = promotionValue.getPreferValue2() * _pgb.getBulkQty();
        }
        _afterDiscTotalValue = (totalPackvalue + totalbulkvalue);
        promNotes = promotionValue.getPromTitle();
        _pgb.setAfterDiscTotalValue(_afterDiscTotalValue);//优惠后金额
        _pgb.setPromNotes(promNotes);//优惠描述
    }

    /**
     * TODO 计算优惠前金额 所有数量，包括大小包.
     */
    private Double getBeforeDiscTotalVal() {
        // Recomputed on each call from the bean's current fields. Example: 4 units at 3 plus 2
        // packs at 60 give 12 + 120 = 132.
        Double totalbulkval = 0.0;
        totalbulkval = _pgb.getBulkQty() * _pgb.getBulkPrice();
        double totalpackval = _pgb.getPackQty() * _pgb.getPackPrice();
        return (totalbulkval + totalpackval);
    }

    /**
     * TODO 获取商品优惠计算后的商品
     */
    public PromGoodsBean getPromGoodsBean() {
        // Returns the same bean that was passed to the constructor, already updated.
        return _pgb;
    }
}
