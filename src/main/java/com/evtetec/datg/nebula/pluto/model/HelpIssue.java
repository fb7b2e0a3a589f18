/*
 * Holds one help topic as an id, a title and a list of questions, built from JSON or restored from
 * a parcel. The JSON path reads each key in turn and builds each question by reflection from the
 * "questions" array. The parcel path reads the same three values in the order writeToParcel wrote
 * them. Equality, hashing and the string form all cover the three fields.
 */
package com.evtetec.datg.nebula.pluto.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.evtetec.datg.drax.JsonUtils;
import com.evtetec.datg.drax.ParcelUtils;
import com.evtetec.datg.groot.Groot;

import java.lang.reflect.InvocationTargetException;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One topic of the help module with its questions and answers.
 */
public class HelpIssue implements Parcelable {

    private static final String KEY_ID = "id";
    private static final String KEY_TITLE = "title";
    private static final String KEY_QUESTIONS = "questions";

    private String id;
    private String title;
    private List<HelpQuestion> questions;

    public HelpIssue(JSONObject json) {
        try {
            id = JsonUtils.jsonString(json, KEY_ID);
            title = JsonUtils.jsonString(json, KEY_TITLE);
            // The list is built by reflection on HelpQuestion.class, whose JSONObject constructor
            // parses each element; the reflective exceptions in the catch come from this call.
            questions = JsonUtils.getTypedListFromJsonArray(JsonUtils.jsonArray(json, KEY_QUESTIONS), HelpQuestion.class);
        } catch (JSONException | InvocationTargetException | NoSuchMethodException | IllegalAccessException
                | InstantiationException e) {
            // A failure is logged, not thrown, so the issue keeps whatever was assigned before it;
            // for example, a failing "questions" array leaves id and title set and questions null.
            Groot.error("Error parsing HelpIssue: " + e.getMessage());
        }
    }

    protected HelpIssue(Parcel in) {
        id = in.readString();
        title = in.readString();
        // The order here must stay id, title, questions to match writeToParcel.
        questions = ParcelUtils.readParcelTypedList(in, HelpQuestion.CREATOR);
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public List<HelpQuestion> getQuestions() {
        return questions;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        HelpIssue that = (HelpIssue) o;
        // Questions compare through List.equals, element by element and in order, using
        // HelpQuestion.equals.
        return Objects.equals(id, that.id)
                && Objects.equals(title, that.title)
                && Objects.equals(questions, that.questions);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, title, questions);
    }

    @Override
    public String toString() {
        return "HelpIssue{" + "id=" + id + ", " + "title=" + title + ", " + "questions=" + questions + "}";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        ParcelUtils.writeParcelTypedList(dest, questions);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<HelpIssue> CREATOR = new Creator<HelpIssue>() {
        @Override
        public HelpIssue createFromParcel(Parcel in) {
            return new HelpIssue(in);
        }

        @Override
        public HelpIssue[] newArray(int size) {
            return new HelpIssue[size];
        }
    };
}
