package net.solratra.cb123.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Tells its callback to reload the user when a screen broadcasts that the user changed.
 */
public class UpdateUserBroadcastReceiver extends BroadcastReceiver {
    private UpdateUserCallBack updateUserCallBack;

    public void setUpdateUserCallBack(UpdateUserCallBack updateUserCallBack) {
        this.updateUserCallBack = updateUserCallBack;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("broadcast_filter_audio_update_user".equals(intent.getAction())) {
            updateUserCallBack.updateUser();
        }
    }

    public interface UpdateUserCallBack {
        void updateUser();
    }
}
