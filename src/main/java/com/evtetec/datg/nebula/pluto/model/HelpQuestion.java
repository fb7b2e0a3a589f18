/*
 * Holds one question and its answer as plain strings, filled from the JSON keys "question" and
 * "answer" or from a parcel. The two strings travel through the parcel in a fixed order, question
 * first. Equality and hashing compare both, so two entries with the same texts behave as the same
 * value in lists and sets.
 */
package com.evtetec.datg.nebula.pluto.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.evtetec.datg.drax.JsonUtils;
import com.evtetec.datg.groot.Groot;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One question of a help issue and its answer (both may hold HTML).
 */
public class HelpQuestion implements Parcelable {

    private static final String KEY_QUESTION = "question";
    private static final String KEY_ANSWER = "answer";

    private String question;
    private String answer;

    public HelpQuestion(JSONObject json) {
        try {
            question = JsonUtils.jsonString(json, KEY_QUESTION);
            answer = JsonUtils.jsonString(json, KEY_ANSWER);
        } catch (JSONException e) {
            // The error is logged and swallowed: if "answer" fails, question keeps its value and
            // answer stays null.
            Groot.error("Error parsing HelpQuestion: " + e.getMessage());
        }
    }

    protected HelpQuestion(Parcel in) {
        question = in.readString();
        // Same order as writeToParcel; swapping the two reads would exchange question and answer.
        answer = in.readString();
    }

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        HelpQuestion that = (HelpQuestion) o;
        return Objects.equals(question, that.question)
                && Objects.equals(answer, that.answer);
    }

    @Override
    public int hashCode() {
        // Objects.hash accepts null fields, so a partly parsed question still hashes.
        return Objects.hash(question, answer);
    }

    @Override
    public String toString() {
        return "HelpQuestion{" + "question=" + question + ", " + "answer=" + answer + "}";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(question);
        dest.writeString(answer);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<HelpQuestion> CREATOR = new Creator<HelpQuestion>() {
        @Override
        public HelpQuestion createFromParcel(Parcel in) {
            return new HelpQuestion(in);
        }

        @Override
        public HelpQuestion[] newArray(int size) {
            return new HelpQuestion[size];
        }
    };
}
