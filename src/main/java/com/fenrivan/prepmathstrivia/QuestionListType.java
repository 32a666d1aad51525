/*
 * Captures the generic List<Question> type so Gson can parse the question JSON.
 */
package com.fenrivan.prepmathstrivia;

import billing.Question;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class QuestionListType extends TypeToken<List<Question>> {
    public QuestionListType() {
    }
}
