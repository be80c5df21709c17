/*
 * Binds the device rows and runs one shared one-second countdown for the rows waiting on a sent
 * command. convert fills in the state text and up to three switch buttons, and for a row with
 * isSend set it shows the remaining seconds and starts the ticker. Each tick lowers time on every
 * sending row. When a row reaches zero the tick clears its isSend flag and reports the row to
 * finishCallback, then rebinds the list. It reposts itself only while some row is still counting.
 * The ticking flag keeps a single tick chain running; all of this happens on the main looper.
 */
package com.taltara.YKTCProject.adapter;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taltara.YKTCProject.R;
import com.taltara.YKTCProject.bean.AllGroupDeviceBean;
import com.taltara.YKTCProject.callbacks.SwitchCall;
import com.taltara.YKTCProject.interf.timeFinishhCallback;
import com.taltara.YKTCProject.util.SetImageUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The device list rows. The row body is the child-click view; switches (socket 17, 1/2/3-gang
 * 20/21/18, light switch 19/22) call switchCall with the sub-device id, the wanted state and the
 * channel key 1..3, whose current state is param1..3 ("1" on). A row marked isSend shows its
 * countdown: time drops by one a second and at 0 the row ends sending and finishCallback is told.
 */
public class AllDeviceAdapter extends BaseQuickAdapter<AllGroupDeviceBean.DataBean, BaseViewHolder> {
    /**
     * Button ids in channel order: index i is channel key i + 1 and reads param i + 1.
     */
    private static final int[] SWITCH_IDS = {R.id.tv_switch1, R.id.tv_switch2, R.id.tv_switch3};
    private final SwitchCall switchCall;
    private final timeFinishhCallback finishCallback;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * True from startTicker until a tick finds no row still counting; it stops a rebind from
     * posting a second chain, which would make the countdown run faster.
     */
    private boolean ticking;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            boolean running = false;
            // Iterates over a copy of mData, so a finishCallback that changes the list does not
            // break the loop.
            for (AllGroupDeviceBean.DataBean item : new ArrayList<>(mData)) {
                if (!item.isSend) {
                    continue;
                }
                // A row with time 3 shows 2, then 1, then on the third tick reaches 0, stops
                // sending and is reported; a row flagged with time 0 or less ends on the first
                // tick.
                item.time--;
                if (item.time <= 0) {
                    item.time = 0;
                    item.isSend = false;
                    finishCallback.getFinish(item);
                } else {
                    running = true;
                }
            }
            // Rebinds every row so that countdown text and disabled switches refresh; rebinding a
            // still-sending row calls startTicker, which does nothing while ticking is true.
            notifyDataSetChanged();
            ticking = running;
            if (running) {
                // Reposts the same Runnable, so there is at most one pending tick.
                handler.postDelayed(this, 1000);
            }
        }
    };

    public AllDeviceAdapter(int layoutResId, List<AllGroupDeviceBean.DataBean> data, SwitchCall switchCall,
                            timeFinishhCallback finishCallback) {
        super(layoutResId, data);
        this.switchCall = switchCall;
        this.finishCallback = finishCallback;
    }

    /** Starts the one-second ticker unless it already runs. */
    void startTicker() {
        // Only the first call while idle posts a tick; later calls wait for that chain to end.
        if (!ticking) {
            ticking = true;
            handler.postDelayed(tick, 1000);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, AllGroupDeviceBean.DataBean item) {
        // The whole row body reports as a child click, handled by the adapter's child-click
        // listener.
        helper.addOnClickListener(R.id.ll_item);
        // The icon is chosen from both sys_state and type.
        SetImageUtil.setImage(helper, R.id.iv_icon, item.getSys_state(), item.getType());
        helper.setText(R.id.tv_name, item.getName());
        // An alert value of "1" draws the name in red; any other value, including null, uses the
        // normal text colour.
        helper.setTextColor(R.id.tv_name, ContextCompat.getColor(mContext,
                "1".equals(item.getAlert()) ? R.color.red : R.color.textColor));
        helper.setText(R.id.tv_group, item.getGroup_name());
        String state = item.getParts_state_str();
        // Model "13" replaces the state text with param1 and param2 in the temperature/humidity
        // string, showing "--" for empty values.
        if ("13".equals(item.getSys_state())) {
            state = mContext.getString(R.string.adapter_temp_humidity, text(item.getParam1()), text(item.getParam2()));
        }
        helper.setText(R.id.tv_state, state);

        // Models outside the switch list get 0 channels, so all three buttons are hidden.
        int channels = channels(item.getSys_state());
        String[] params = {item.getParam1(), item.getParam2(), item.getParam3()};
        for (int i = 0; i < SWITCH_IDS.length; i++) {
            TextView view = helper.getView(SWITCH_IDS[i]);
            // Hides the buttons beyond the channel count; e.g. model 21 has 2 channels, so
            // tv_switch3 is hidden.
            helper.setGone(SWITCH_IDS[i], i >= channels);
            if (i >= channels) {
                continue;
            }
            // on and key are captured by the click listener; a click asks for the opposite state,
            // !on, on that channel.
            final boolean on = "1".equals(params[i]);
            final int key = i + 1;
            String word = mContext.getString(on ? R.string.adapter_on : R.string.adapter_off);
            // A single-channel switch shows only the on/off word; multi-gang switches prefix the
            // channel number.
            view.setText(channels == 1 ? word : mContext.getString(R.string.adapter_gang, key, word));
            view.setBackgroundColor(ContextCompat.getColor(mContext, on ? R.color.main_color : R.color.ashes));
            view.setTextColor(ContextCompat.getColor(mContext, on ? android.R.color.white : R.color.textColor));
            // While sending, the buttons are disabled and half transparent, so no new command can
            // be issued during the countdown.
            view.setEnabled(!item.isSend);
            view.setAlpha(item.isSend ? 0.5f : 1f);
            view.setOnClickListener(v -> switchCall.getSelect(item, item.getId(), !on, key));
        }
        // tv_time is shown only while the row is sending.
        helper.setGone(R.id.tv_time, !item.isSend);
        if (item.isSend) {
            helper.setText(R.id.tv_time, mContext.getString(R.string.adapter_sending, item.time));
            startTicker();
        }
    }

    /**
     * Null or empty values become "--".
     */
    private static String text(String value) {
        return TextUtils.isEmpty(value) ? "--" : value;
    }

    /** The number of in-row switches of a device model. */
    private static int channels(String sysState) {
        // Compares against the constants, so a null sysState falls through to 0: 18 gives 3, 21
        // gives 2, and 17, 19, 20 and 22 give 1.
        if ("18".equals(sysState)) {
            return 3;
        } else if ("21".equals(sysState)) {
            return 2;
        } else if ("17".equals(sysState) || "19".equals(sysState) || "20".equals(sysState) || "22".equals(sysState)) {
            return 1;
        }
        return 0;
    }
}
