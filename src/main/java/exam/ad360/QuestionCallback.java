/*
 * Handles the response to a question-page request. On error code 0 it reads the array under the
 * "result" and "data" keys, both taken from string resources. A non-empty array goes to
 * QuestionInfo.parseQuestions; an empty one triggers a toast and keepShownPage. Any other error
 * code shows the server's reason as a toast.
 */
package exam.ad360;

import android.widget.Toast;

import com.thinkland.sdk.android.DataCallBack;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 问题信息回调函数
 */
class QuestionCallback implements DataCallBack {

    final QuestionInfo questionInfo;

    QuestionCallback(final QuestionInfo questionInfo) {
        this.questionInfo = questionInfo;
    }

    @Override
    public void resultLoaded(int err, String reason, String result) {
        if (err == 0) {
            try {
                JSONObject resultObject = new JSONObject(result);
                JSONArray questions = resultObject.getJSONObject(
                        questionInfo.getResources().getString(R.string.result))
                        .getJSONArray(
                                questionInfo.getResources().getString(
                                        R.string.data));
                // An empty page only shows a toast. The old list stays on screen, and pageNumber
                // and questionIndex go back to its last question.
                if (questions.length() == 0) {
                    Toast.makeText(questionInfo, "该类目暂无数据", Toast.LENGTH_SHORT)
                            .show();
                    questionInfo.keepShownPage();
                } else {
                    questionInfo.parseQuestions(questions);
                }
            } catch (JSONException e) {
                // A malformed response is only logged: nothing is re-rendered, and pageNumber and
                // questionIndex keep the values that down or up set before the request.
                e.printStackTrace();
            }
        } else {
            Toast.makeText(questionInfo.getApplicationContext(), reason,
                    Toast.LENGTH_SHORT).show();
        }

    }

}
