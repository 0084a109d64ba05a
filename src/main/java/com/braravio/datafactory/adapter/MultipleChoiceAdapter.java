/*
 * Shows the options of one image question as radio buttons and records the user's picks into a
 * shared answer map. setData must run first: it sets the question, the question's position and the
 * lock flag, and rebuilds the (text, checked) pairs from the question's options and any saved
 * answer. A click updates the pairs, writes a QuestionAnswer under the question name into the map
 * passed to setData, and then calls answerChangeListener with that name. Question position 0
 * behaves as single choice and every other position as multiple choice.
 */
package com.braravio.datafactory.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.braravio.datafactory.bean.ImageTaskResp;
import com.braravio.datafactory.databinding.ItemImageQuesitonMutipleChoiceBinding;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import timber.log.Timber;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class MultipleChoiceAdapter extends RecyclerView.Adapter<MultipleChoiceAdapter.ChoiceViewHolder> {

    public static final class ChoiceViewHolder extends RecyclerView.ViewHolder {
        @NotNull
        private final ItemImageQuesitonMutipleChoiceBinding binding;
        @NotNull
        public final ItemImageQuesitonMutipleChoiceBinding getBinding() {
            return this.binding;
        }

        public ChoiceViewHolder(@NotNull ItemImageQuesitonMutipleChoiceBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    private final Function1<String, Unit> answerChangeListener;

    /**
     * One pair per option, in the order of the question's choose list: the option text and whether
     * it is currently checked.
     */
    private final List<Pair<String, Boolean>> choices;
    private ImageTaskResp.Question question;
    /**
     * Question position taken from setData, not a row index. The value -1 before setData makes
     * clicks use the multiple-choice toggle.
     */
    private int position;
    private boolean locked;

    /**
     * Replaced by the map passed to setData, so click results are written into the caller's own
     * map.
     */
    private Map<String, ImageTaskResp.QuestionAnswer> answerMap;

    public MultipleChoiceAdapter(@Nullable Function1<? super String, Unit> answerChangeListener) {
        this.answerChangeListener = (Function1<String, Unit>) answerChangeListener;
        this.answerMap = new LinkedHashMap<>();
        this.choices = new ArrayList<>();
        this.position = -1;
    }

    public int getItemCount() {
        return this.choices.size();
    }

    @NotNull
    public final Map<String, ImageTaskResp.QuestionAnswer> getAnswerMap() {
        return this.answerMap;
    }

    public void onBindViewHolder(@NotNull MultipleChoiceAdapter.ChoiceViewHolder holder, final int position) {
        final Pair choice = (Pair)this.choices.get(position);
        RadioButton radioButton = holder.getBinding().radioButton;
        radioButton.setChecked(((Boolean)choice.getSecond()).booleanValue());
        radioButton.setText((CharSequence)choice.getFirst());
        // Checked and unchecked rows get different text colors, re-evaluated on every rebind.
        radioButton.setTextColor(Color.parseColor(((Boolean)choice.getSecond()).booleanValue() ? "#1BAA8E" : "#181818"));
        // When locked, rows only become unclickable; the click listener branch below is skipped.
        if (this.locked) {
            Timber.d("问题项 - 已通过不允许点击");
            radioButton.setClickable(false);
        } else {
            Timber.d("问题项 - 允许点击");
            radioButton.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View it) {
                    // 位置 0 为单选：只保留当前项选中；其余位置为多选：切换当前项
                    if (MultipleChoiceAdapter.this.position == 0) {
                        // Clicking an already checked option in single-choice mode returns before
                        // any answer is recorded or the listener is called.
                        if (((Boolean)choice.getSecond()).booleanValue()) {
                            Timber.d("当前已经选中，不进行操作");
                            return;
                        }

                        ArrayList list = new ArrayList();
                        Iterable choiceItems = choices;
                        Iterator iterator = choiceItems.iterator();

                        while(iterator.hasNext()) {
                            Pair item = (Pair)iterator.next();
                            // Checks every pair whose text equals the clicked text and unchecks
                            // the rest. For example, [A false, B true, C false] with C clicked
                            // becomes [A false, B false, C true].
                            list.add(item.copy(item.getFirst(), Objects.equals(choice.getFirst(), item.getFirst())));
                        }

                        choices.clear();
                        choices.addAll(list);
                        MultipleChoiceAdapter.this.notifyDataSetChanged();
                    } else {
                        List choiceList = choices;
                        // Multiple choice flips only this row. For example, clicking the row at
                        // index 1 of [A true, B true] gives [A true, B false].
                        choiceList.set(position, choice.copy(choice.getFirst(), ((Boolean)choice.getSecond()).booleanValue() ^ true));
                        MultipleChoiceAdapter.this.notifyDataSetChanged();
                    }

                    //记录答案
                    String questionName = "";
                    ImageTaskResp.Question currentQuestion = question;
                    if (currentQuestion != null) {
                        questionName = MultipleChoiceAdapter.requireQuestion(MultipleChoiceAdapter.this).getName();
                    }


                    Map<String, ImageTaskResp.QuestionAnswer> answers = MultipleChoiceAdapter.this.getAnswerMap();
                    Iterable choiceItems = choices;
                    // Keeps only the checked pairs and then maps them to their texts, in option
                    // order, to form the chosen list.
                    Collection checkedItems = new ArrayList();
                    Iterator checkIterator = choiceItems.iterator();

                    while(checkIterator.hasNext()) {
                        Object element = checkIterator.next();
                        Pair item = (Pair)element;
                        if (((Boolean)item.getSecond()).booleanValue()) {
                            checkedItems.add(element);
                        }
                    }

                    Iterable checked = checkedItems;
                    Collection names = new ArrayList(CollectionsKt.collectionSizeOrDefault(checked, 10));
                    Iterator nameIterator = checked.iterator();

                    while(nameIterator.hasNext()) {
                        Object element = nameIterator.next();
                        Pair item = (Pair)element;
                        names.add(item.getFirst());
                    }

                    List chosen = (List)names;
                    questionName = "";
                    if (question != null) {
                        questionName = MultipleChoiceAdapter.requireQuestion(MultipleChoiceAdapter.this).getName();
                    }

                    // Overwrites any earlier answer for the same question name. The name is ""
                    // when no question is set.
                    answers.put(questionName, new ImageTaskResp.QuestionAnswer(chosen, null, questionName, 4));
                    Timber.d("答案列表  " + MultipleChoiceAdapter.this.getAnswerMap().size() + ' ' + MultipleChoiceAdapter.this.getAnswerMap());

                    Function1 listener = answerChangeListener;
                    if (listener != null) {
                        // requireQuestion throws if setData was never called, so the listener is
                        // reached only with a question set.
                        listener.invoke(MultipleChoiceAdapter.requireQuestion(MultipleChoiceAdapter.this).getName());
                    }

                }

            });
        }
    }

    /**
     * Static accessor used by the click listener in onBindViewHolder.
     */
    public static ImageTaskResp.Question requireQuestion(MultipleChoiceAdapter adapter) {
        // Throws Kotlin's UninitializedPropertyAccessException, naming mQuestion, when no question
        // has been set yet.
        ImageTaskResp.Question current = adapter.question;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mQuestion");
        }
        return current;
    }

    @NotNull
    public MultipleChoiceAdapter.ChoiceViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        ItemImageQuesitonMutipleChoiceBinding binding = ItemImageQuesitonMutipleChoiceBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ChoiceViewHolder(binding);
    }

    public final void setData(int position, @NotNull ImageTaskResp.Question question, @NotNull Map<String, ImageTaskResp.QuestionAnswer> answerList) {
        // Convenience overload that leaves the options clickable.
        setData(position, question, answerList, false);
    }

    public final void setData(int position, @NotNull ImageTaskResp.Question question, @NotNull Map<String, ImageTaskResp.QuestionAnswer> answerList, boolean locked) {
        this.locked = locked;
        this.question = question;
        this.position = position;
        // Rebuilds the choices from scratch on every call. If the question's choose list is null,
        // no rows are shown.
        this.choices.clear();
        // With no saved answers, every option starts unchecked.
        if (answerList.isEmpty()) {
            Iterable chooseList = question.getChooseList();
            if (chooseList != null) {
                Iterator iterator = chooseList.iterator();

                while(iterator.hasNext()) {
                    String text = (String)iterator.next();
                    this.choices.add(new Pair(text, false));
                }
            }
        } else {
            String name = question.getName();
            Iterable chooseList = question.getChooseList();
            Collection mapped;
            if (chooseList != null) {
                Collection result = new ArrayList(CollectionsKt.collectionSizeOrDefault(chooseList, 10));
                Iterator iterator = chooseList.iterator();

                while(iterator.hasNext()) {
                    String text = (String)iterator.next();
                    Map matched = new LinkedHashMap();
                    Iterator entries = answerList.entrySet().iterator();

                    while(entries.hasNext()) {
                        Map.Entry entry = (Map.Entry)entries.next();
                        // Filters the answer map down to the entry keyed by the question name. The
                        // lookup below returns null when that entry is absent, which leaves the
                        // option unchecked.
                        if (Objects.equals(name, entry.getKey())) {
                            matched.put(entry.getKey(), entry.getValue());
                        }
                    }

                    ImageTaskResp.QuestionAnswer answer = (ImageTaskResp.QuestionAnswer) matched.get(name);
                    Boolean contains = false;
                    if (answer != null) {
                        List answerChoices = answer.getChooseList();
                        if (answerChoices != null) {
                            // An option is checked when its text appears in the saved answer's
                            // choose list. For example, saved [B] with options [A, B, C] gives [A
                            // false, B true, C false].
                            contains = answerChoices.contains(text);
                        }
                    }
                    result.add(new Pair(text, contains));
                }

                mapped = result;
            } else {
                mapped = null;
            }

            if (mapped != null) {
                List list = CollectionsKt.toMutableList(mapped);
                if (list != null) {
                    this.choices.addAll(list);
                }
            }
        }

        // Rows are rebound before answerMap is replaced, which is fine because binding reads only
        // choices, locked and position.
        this.notifyDataSetChanged();
        this.answerMap = answerList;
        Timber.d("选择题答案 setData " + this.choices);
        Timber.d("选择题答案 setData " + this.answerMap);
    }
}
