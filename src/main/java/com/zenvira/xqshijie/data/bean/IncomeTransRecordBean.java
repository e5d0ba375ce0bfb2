/*
 * Plain holder for one income transaction record, every value a string.
 */
package com.zenvira.xqshijie.data.bean;

/**
 * 收益 交易记录 数据模型
 */
public class IncomeTransRecordBean {
    public String mIncomeType;
    public String mAccountBalance;    //帐户余额
    public String mTransTime;
    public String mTransCount;
}
