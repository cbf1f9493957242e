/*
 * Applies a JPush alias change described by a bean through one shared instance. Each non-null bean
 * is logged first, then ignored unless it is marked as an alias action. Action 2 sets the alias
 * and action 3 deletes it under the given sequence number, while any other action is logged and
 * does nothing.
 */
package com.dravevel.jpush;

import android.content.Context;

import com.dravevel.util.LogUtils;

import cn.jpush.android.api.JPushInterface;

/**
 * JPush alias operations: action 2 sets the alias, 3 deletes it. Only reached in build variants that
 * initialise JPush.
 */
public class TagAliasOperatorHelper {

    public static final int ACTION_SET = 2;
    public static final int ACTION_DELETE = 3;

    private static final TagAliasOperatorHelper INSTANCE = new TagAliasOperatorHelper();

    public static TagAliasOperatorHelper getInstance() {
        return INSTANCE;
    }

    public void handleAction(Context context, int sequence, TagAliasBean bean) {
        // A null bean returns before logging, so it leaves no trace in the log.
        if (bean == null) {
            return;
        }
        LogUtils.i("JPush alias action " + bean.action + " alias=" + bean.alias + " seq=" + sequence);
        if (!bean.isAliasAction) {
            return;
        }
        if (bean.action == ACTION_SET) {
            // The sequence number is passed to JPush so that its asynchronous result for this
            // operation can be matched back to the request.
            JPushInterface.setAlias(context, sequence, bean.alias);
        } else if (bean.action == ACTION_DELETE) {
            JPushInterface.deleteAlias(context, sequence);
        }
    }

    public static class TagAliasBean {
        /**
         * Fields are package-private and have only setters, so a bean left unset has action 0 and
         * isAliasAction false and is logged but otherwise ignored.
         */
        int action;
        String alias;
        boolean isAliasAction;

        public void setAction(int action) {
            this.action = action;
        }

        public void setAlias(String alias) {
            this.alias = alias;
        }

        public void setAliasAction(boolean aliasAction) {
            isAliasAction = aliasAction;
        }
    }
}
