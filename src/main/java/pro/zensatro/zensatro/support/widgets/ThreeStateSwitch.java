/*
 * A two-sided switch made of two text views that holds a Boolean with three states: true when the
 * left side is chosen, false for the right, and null before either is chosen. The constructors
 * inflate the layout into this frame and bind both views. A click sets the value, calls the
 * listener, then refreshes which side is highlighted. setChecked changes the value and the
 * highlight without calling the listener.
 */
package pro.zensatro.zensatro.support.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import pro.zensatro.zensatro.R;

public class ThreeStateSwitch extends FrameLayout {

    /**
     * Null means no side is chosen, so both views show as unselected.
     */
    private Boolean isChecked;

    private CompoundButton.OnCheckedChangeListener onCheckedChangeListener;

    @BindView(R.id.switch_left)
    TextView leftView;

    @BindView(R.id.switch_right)
    TextView rightView;

    public ThreeStateSwitch(Context context) {
        super(context);

        init();
    }

    public ThreeStateSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    protected void init() {
        View view = inflate();
        ButterKnife.bind(this, view);
    }

    protected View inflate() {
        // With attachToRoot true, the layout's children are added to this frame, and the frame
        // itself is returned for binding.
        return LayoutInflater.from(getContext()).inflate(R.layout.view_three_state_switch, this, true);
    }

    @OnClick(R.id.switch_left)
    void onLeftClick() {
        isChecked = true;
        notifyValueChanged();
        updateViewState();
    }

    @OnClick(R.id.switch_right)
    void onRightClick() {
        isChecked = false;
        notifyValueChanged();
        updateViewState();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);

        leftView.setEnabled(enabled);
        rightView.setEnabled(enabled);
    }

    private void notifyValueChanged() {
        if (onCheckedChangeListener != null) {
            // There is no CompoundButton here, so the listener gets null as its button argument.
            // isChecked is non-null on this path because only the click handlers call this method.
            onCheckedChangeListener.onCheckedChanged(null, isChecked);
        }
    }

    private void updateViewState() {
        // Null maps to false on both sides so neither is highlighted. Negating or unboxing a null
        // directly would throw.
        leftView.setSelected(isChecked != null ? isChecked : false);
        rightView.setSelected(isChecked != null ? !isChecked : false);
    }

    /**
     * The listener is not notified, so setting the value from code does not trigger the change
     * callback.
     */
    public void setChecked(Boolean isChecked) {
        this.isChecked = isChecked;
        updateViewState();
    }

    public Boolean isChecked() {
        return isChecked;
    }

    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener onCheckedChangeListener) {
        this.onCheckedChangeListener = onCheckedChangeListener;
    }
}
