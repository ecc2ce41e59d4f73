/*
 * Each page is created through newInstance, which stores its position in the arguments. onAttach
 * reads the position back and reports it to the host, so the host must be a PopActivity.
 * onCreateView finds the views, makes one spring per pop button that shares a single
 * PopSpringListener, gives each button its own touch listener, and fills the page from the
 * activity's currentBaby. updateBabyView shows connection progress, clears readings unless
 * connected and sets the chat badge. showTemperature writes a reading and the device position.
 * Both read PopActivity state, so they only work while the fragment is attached.
 */
package net.mitalix.babykon.ui;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringSystem;

import net.mitalix.babykon.App;
import net.mitalix.babykon.R;
import net.mitalix.babykon.model.Baby;
import net.mitalix.babykon.widget.MsgPopView;

/**
 * The page of one baby inside PopActivity: its temperature, the connecting progress and the four
 * pop buttons (monitor, medical, history, chat), which shrink on a spring while pressed.
 */
public class MainFragment extends Fragment {
    /**
     * Set in onAttach from the arguments bundle, before onCreateView runs.
     */
    int position;
    ProgressBar mProgressBar;
    TextView temperature, positionView;
    TextView totalMsg;
    View mMonitorPopView, mMedicalPopView, mHistoricalPopView;
    MsgPopView mMsgPopView;
    Spring monitorSpring, medicalSpring, historicalSpring, msgSpring;

    public static MainFragment newInstance(int position) {
        MainFragment fragment = new MainFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // getArguments is null for an instance not made through newInstance, and this line then
        // throws. If the key is absent, getInt gives 0.
        position = getArguments().getInt("position");
        ((PopActivity) activity).onSectionAttached(position);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main, container, false);
        mProgressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        temperature = (TextView) view.findViewById(R.id.temperature);
        positionView = (TextView) view.findViewById(R.id.position);
        totalMsg = (TextView) view.findViewById(R.id.total_msg);
        mMonitorPopView = view.findViewById(R.id.pop_monitor);
        mMedicalPopView = view.findViewById(R.id.pop_medical);
        mHistoricalPopView = view.findViewById(R.id.pop_historical);
        mMsgPopView = (MsgPopView) view.findViewById(R.id.pop_msg);

        // All four springs come from one SpringSystem and report to the same listener object, so
        // it receives updates from every button.
        SpringSystem springSystem = SpringSystem.create();
        PopSpringListener springListener = new PopSpringListener(this);
        monitorSpring = springSystem.createSpring().addListener(springListener);
        medicalSpring = springSystem.createSpring().addListener(springListener);
        historicalSpring = springSystem.createSpring().addListener(springListener);
        msgSpring = springSystem.createSpring().addListener(springListener);
        mMonitorPopView.setOnTouchListener(new MonitorPopTouchListener(this));
        mMedicalPopView.setOnTouchListener(new MedicalPopTouchListener(this));
        mHistoricalPopView.setOnTouchListener(new HistoricalPopTouchListener(this));
        mMsgPopView.setOnTouchListener(new MsgPopTouchListener(this));

        refreshView();
        return view;
    }

    // The position comes from App.deviceTemps, where the reading shown was put (under the device, or the baby
    // when it is watched over the network).
    void showTemperature(float value) {
        // The float is concatenated with the unit label, so 36.5f with a label of "°C" shows
        // "36.5°C".
        temperature.setText(value + App.tempUnitLabel);
        Baby baby = ((PopActivity) getActivity()).currentBaby;
        int code = ((App) getActivity().getApplication()).getDeviceState(baby.isNetData() ? baby.getId() : baby.getDeviceAddress());
        // The state code indexes R.array.positions directly, so it must be below that array's
        // length. A larger code throws ArrayIndexOutOfBoundsException.
        positionView.setText(getResources().getStringArray(R.array.positions)[code]);
    }

    void updateBabyView(Baby baby) {
        int state = baby.getState();
        // 1 connecting, 2 disconnecting, 3 connected
        mProgressBar.setVisibility(state == 1 || state == 2 ? View.VISIBLE : View.INVISIBLE);
        // Any state but 3, including 0 or unknown values, blanks the reading. For example, state 1
        // shows the spinner and "--", while state 3 hides the spinner and keeps what
        // showTemperature last wrote.
        if (state != 3) {
            temperature.setText("--");
            positionView.setText("");
        }
        // Without a chat group id there is no conversation to count, so the message pop gets the
        // disabled background and the badge is hidden.
        if (TextUtils.isEmpty(baby.getEMGroupId())) {
            mMsgPopView.setBg(R.drawable.comm_more_his_disable);
            totalMsg.setVisibility(View.INVISIBLE);
        } else {
            mMsgPopView.setBg(R.drawable.comm_more_his_enable);
            int unread = EMChatManager.getInstance().getConversation(baby.getEMGroupId()).getUnreadMsgCount();
            // The count is always written. With 0 unread the text is "0", but it stays invisible.
            totalMsg.setText(unread + "");
            totalMsg.setVisibility(unread > 0 ? View.VISIBLE : View.INVISIBLE);
        }
    }

    void refreshView() {
        // Reads currentBaby from the host, so it must not run before the fragment is attached.
        // onCreateView calls it after onAttach, which satisfies this.
        updateBabyView(((PopActivity) getActivity()).currentBaby);
    }
}
