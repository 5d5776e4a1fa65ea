/*
 * Turns the HY server's JSON reply into a ResponseResultVO for HttpUtils.doPost.
 */
package com.hy.gametools.manager;

import com.hy.gametools.utils.ResponseResultVO;
import com.hy.gametools.utils.ResultJsonParse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the HY server's reply to a login or order request.
 */
public class HY_UserInfoParser implements ResultJsonParse {
    @Override
    public ResponseResultVO parse(String json) throws JSONException {
        JSONObject obj = new JSONObject(json);
        ResponseResultVO vo = new ResponseResultVO();
        // transType and responseCode are required: getString throws JSONException if either is
        // missing, and doPost reports that as urlRequestException; the other keys become "" when
        // absent.
        vo.transType = obj.getString("transType");
        vo.responseCode = obj.getString("responseCode");
        vo.message = obj.optString("message");
        vo.userId = obj.optString("userId");
        vo.orderId = obj.optString("orderId");
        vo.ext = obj.optString("ext");
        return vo;
    }
}
