/*
 * Fetches the logged-in user's stored consume and text tag id lists and hands them to an
 * InterfaceTag callback. A missing user id or token, a failed request, absent data or either list
 * being null all lead to two new empty lists instead. Each branch makes one getTag call on the
 * callback. On the logged-out branch it happens before this method returns; otherwise it happens
 * whenever UserService delivers its result.
 */
package com.dortatix.ticket.activity.utils;

import com.dortatix.ticket.activity.interfaces.InterfaceTag;
import com.dortatix.ticket.activity.models.ModelBase;
import com.dortatix.ticket.activity.models.TokenPersist;
import com.dortatix.ticket.activity.models.UserPersist;
import com.dortatix.ticket.activity.models.UsrTagModel;
import com.dortatix.ticket.activity.services.UserService;

import java.util.ArrayList;

public class GetTagCallBack
{
    public void getTag(final InterfaceTag interfaceTag)
    {
        // Both the user id and the token must be non-empty before the server is asked;
        // UserPersist.getUserInfo() must not return null here.
        if (Utils.notEmpty(UserPersist.getUserInfo().getUid())
                && Utils.notEmpty(TokenPersist.getToken())
                ) {
            LogUtil.e("=====================");
            //获取存储的标签
            UserService.getInstance().getUserTag(new ModelBase.OnResult() {
                @Override
                public void OnListener(ModelBase model) {
                    if (model.isSuccess()) {
                        // The cast assumes getUserTag delivers a UsrTagModel; any other model type
                        // throws ClassCastException.
                        UsrTagModel usrTagModel = (UsrTagModel) model;
                        // If the request succeeds but carries no data, two empty lists are
                        // passed.
                        if (null != usrTagModel.getData()) {

                            LogUtil.e("消费标签" + usrTagModel.getData().getConsumeTagId());
                            LogUtil.e("文字标签" + usrTagModel.getData().getTxtTagIds());
                            // Both lists must be present; if only one is null, the other is
                            // dropped and empty lists are sent instead.
                            if (null != usrTagModel.getData().getConsumeTagId() && null != usrTagModel.getData().getTxtTagIds()) {

                                interfaceTag.getTag(usrTagModel.getData().getConsumeTagId(), usrTagModel.getData().getTxtTagIds());//调用接口
                            } else {
                                interfaceTag.getTag(new ArrayList<String>(), new ArrayList<String>());
                            }

                        } else {
                            interfaceTag.getTag(new ArrayList<String>(), new ArrayList<String>());
                        }
                    } else {
                        interfaceTag.getTag(new ArrayList<String>(), new ArrayList<String>());
                    }
                }
            });


        } else {
            LogUtil.e("====================1=");
            // On this branch the callback runs synchronously, inside the caller's call to getTag.
            interfaceTag.getTag(new ArrayList<String>(), new ArrayList<String>());
        }
    }
}
