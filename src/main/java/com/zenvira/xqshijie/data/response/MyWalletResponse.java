/*
 * Holds a wallet reply that xUtils builds through HttpResponseParser; fastjson fills each field
 * from the JSON key named in its JSONField, including a list of cash entries keyed by identity.
 */
package com.zenvira.xqshijie.data.response;

import com.alibaba.fastjson.annotation.JSONField;
import com.zenvira.xqshijie.http.HttpResponseParser;

import java.io.Serializable;
import java.util.List;

import org.xutils.http.annotation.HttpResponse;

/**
 * 钱包数据bean类
 */
@HttpResponse(parser = HttpResponseParser.class)
public class MyWalletResponse {

    @JSONField(name = "result")
    public String mResult;

    @JSONField(name = "xqb_return")
    public String mXQBReturn;

    @JSONField(name = "cash_bonuses")
    public String mCashBonuses;

    /**
     * Each element of the cashs array becomes one Cashs entry; amounts stay as text.
     */
    @JSONField(name = "cashs")
    public List<Cashs> mCashs;


    public class Cashs implements Serializable{

        @JSONField(name = "identity_id")
        public String mIdentityId;

        @JSONField(name = "cash_return")
        public String mCashReturn;

    }
}
