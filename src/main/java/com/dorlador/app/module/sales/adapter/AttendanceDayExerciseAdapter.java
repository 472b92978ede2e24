/*
 * Binds each single-choice question to a row with a numbered title and a radio group that is
 * rebuilt from the question's options on every bind. Each button's tag holds its option value, and
 * the group's check listener copies that tag and the button text back onto the item, so the data
 * list itself records the user's answers. When showAnswer is true the buttons are disabled and an
 * answer line shows a right or wrong icon beside the styled correct answer. setShowAnswer only
 * changes the flag, so rows show the change only after the caller notifies the adapter.
 */
package com.dorlador.app.module.sales.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorlador.app.R;
import com.dorlador.app.module.sales.model.DayExerciceTopicModel;
import com.dorlador.app.module.sales.model.DayExerciseParamterModel;

import java.util.List;

public class AttendanceDayExerciseAdapter extends BaseQuickAdapter<DayExerciceTopicModel, BaseViewHolder> {

    private boolean showAnswer = false;

    public AttendanceDayExerciseAdapter(@Nullable List<DayExerciceTopicModel> data,boolean showAnswer) {
        super(R.layout.item_attendance_day_exercise, data);
        this.showAnswer = showAnswer;
    }

    public void setShowAnswer(boolean showAnswer) {
        this.showAnswer = showAnswer;
    }

    @Override
    protected void convert(BaseViewHolder helper, DayExerciceTopicModel item) {
        // Numbering is adapter position plus one, so the row at position 0 reads "1." followed by
        // two spaces and the name.
        helper.setText(R.id.txt_exercise_name, (helper.getAdapterPosition() + 1)+".  "+item.getExerciseName() + "(单选)");
        final RadioGroup group = helper.getView(R.id.rb_exercise_options);
        // Rows are recycled, so the previous item's buttons are cleared before this item's options
        // are added.
        group.removeAllViews();
        for (DayExerciseParamterModel paramterModel : item.getExerciseParamter()) {
            RadioButton rb = new RadioButton(mContext);
            rb.setText(paramterModel.getAnswerdetail());
            // The option value goes in the tag rather than the text because the check listener
            // stores the tag as the chosen answer.
            rb.setTag(paramterModel.getAnswervalue());
            rb.setPadding((int) dp2px(mContext,16),0,0,0);
            rb.setButtonDrawable(R.drawable.bg_exercise_radio_button_selector);
            rb.setTextColor(mContext.getResources().getColor(R.color.text_normal));
            rb.setEnabled(!showAnswer);
            // A button starts checked only when both the stored choice and this option's value are
            // non-empty and equal; with no stored choice every button starts unchecked.
            if (!TextUtils.isEmpty(item.getChooseAnswer())
                    && !TextUtils.isEmpty(paramterModel.getAnswervalue())
                    && item.getChooseAnswer().equals(paramterModel.getAnswervalue())
                    ){
                rb.setChecked(true);
            }else{
                rb.setChecked(false);
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            // Width wraps the text and height is fixed at 30 dp; at a density of 2.0, dp2px gives
            // 60.0, which is cast to 60 px.
            params.height = (int) dp2px(mContext,30);
            group.addView(rb,params);
        }

        // The listener finds the checked button by id within the group and writes its tag and text
        // onto this row's item; an id that matches no button leaves the item unchanged.
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int checkedId) {
                RadioButton button = (RadioButton)radioGroup.findViewById(checkedId);
                if (button != null){
                    item.setChooseAnswer(button.getTag().toString());
                    item.setChooseAnswerDetail(button.getText().toString());
                }
            }
        });

        helper.setGone(R.id.txt_exercise_answer,showAnswer);

        if (showAnswer) {
            TextView txtAnswer = helper.getView(R.id.txt_exercise_answer);
            // An isRight value of exactly 1 selects the right icon; any other value shows the
            // wrong icon.
            txtAnswer.setCompoundDrawablesWithIntrinsicBounds(item.getIsRight() == 1? R.mipmap.ic_exercise_answer_right:R.mipmap.ic_exercise_answer_wrong,0,0,0);
            String planCount = "正确答案: " + item.getCurrentAnswer();
            Spannable planStyle = new SpannableStringBuilder(planCount);
            // The fixed prefix is six characters long, so the color, bold and 1.2x size spans run
            // from index 6 to the end and style only the answer text.
            planStyle.setSpan(new ForegroundColorSpan(Color.parseColor("#388DF2")), 6, planCount.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            planStyle.setSpan(new StyleSpan(Typeface.BOLD), 6, planCount.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            planStyle.setSpan(new RelativeSizeSpan(1.2f), 6, planCount.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            txtAnswer.setText(planStyle);
        }
    }

    /**
     * Uses the context's display metrics, so the result scales with screen density and is returned
     * as a float for callers to cast.
     */
    private float dp2px(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
