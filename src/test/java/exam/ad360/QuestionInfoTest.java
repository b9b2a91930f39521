/*
 * Robolectric tests of the question screen against a bank that is written to a temp file before
 * each test: catalog 7 has 35 questions and catalog 8 has none. open starts QuestionInfo for a
 * catalog id and waits for top-bar text or a toast. click idles the looper after each tap.
 * assertShows waits because a page change may need a request. The tests cover the first page, an
 * empty catalog, the answer button, and paging across the edge between the two pages.
 */
package exam.ad360;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class QuestionInfoTest {

    /** Serves catalog 7 with 35 questions, two pages of 30, and catalog 8 with none. */
    @Before
    public void serveBank() throws Exception {
        JSONArray questions = new JSONArray();
        for (int i = 0; i < 35; i++) {
            questions.put(new JSONObject().put("id", "q" + i).put("knowledge", "知识" + i)
                    .put("sourcename", "来源" + i).put("questionTypes", "类型" + i)
                    .put("questionDifficulty", "难度" + i).put("question", "问题" + i)
                    .put("answer", "答案&nbsp;" + i + "<br />第二行").put("resolve", "解析" + i));
        }
        JSONObject bank = new JSONObject().put("语文", new JSONArray()
                .put(new JSONObject().put("id", "7").put("catalog", "七").put("questions", questions))
                .put(new JSONObject().put("id", "8").put("catalog", "八").put("questions", new JSONArray())));
        // A temp file gives each test its own freshly started server; ExamApi.serve reads the file
        // and sets juhe.server to the server's address.
        File file = File.createTempFile("bank", ".json");
        Files.write(file.toPath(), bank.toString().getBytes(StandardCharsets.UTF_8));
        ExamApi.serve(file.getPath());
    }

    private static QuestionInfo open(String catalogId) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuestionInfo.class)
                .putExtra("id", catalogId);
        QuestionInfo activity = Robolectric.buildActivity(QuestionInfo.class, intent).setup().get();
        // A toast ends the wait too, so opening the empty catalog 8 does not wait out the five
        // seconds.
        ExamApi.waitFor(() -> text(activity, R.id.topbar).length() > 0
                || ShadowToast.getLatestToast() != null);
        return activity;
    }

    static String text(QuestionInfo activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void click(QuestionInfo activity, int id, int times) throws InterruptedException {
        for (int i = 0; i < times; i++) {
            activity.findViewById(id).performClick();
            ShadowLooper.idleMainLooper();
        }
    }

    /** Waits for question n of catalog 7 and checks that it is the one shown. */
    private static void assertShows(QuestionInfo activity, int n) throws InterruptedException {
        // Paging may fetch a page through the SDK's worker thread, so one idle after the tap may
        // not be enough to show the question.
        ExamApi.waitFor(() -> text(activity, R.id.question).equals("题　目：问题" + n));
        assertEquals("题　目：问题" + n, text(activity, R.id.question));
    }

    @Test
    public void opensFirstQuestionOfPageZero() throws Exception {
        QuestionInfo activity = open("7");
        assertEquals("类型0", text(activity, R.id.topbar));
        assertEquals("难易度：难度0", text(activity, R.id.questionDifficulty));
        assertEquals("题　型：类型0", text(activity, R.id.questionTypes));
        assertEquals("来　源：来源0", text(activity, R.id.sourcename));
        assertShows(activity, 0);
        assertEquals(View.GONE, activity.findViewById(R.id.answer).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.resolve).getVisibility());
        // Page Up is not clickable on the first question of page zero.
        assertFalse(activity.findViewById(R.id.pageUp).isClickable());
    }

    @Test
    public void emptyPageAndFailedRequestShowToasts() throws Exception {
        QuestionInfo activity = open("8");
        assertEquals("该类目暂无数据", ShadowToast.getTextOfLatestToast());
        click(activity, R.id.pageDown, 1);
        assertEquals("", text(activity, R.id.question));
        // A nonzero err must show its reason as a toast.
        new QuestionCallback(activity).resultLoaded(1, "请求失败", null);
        assertEquals("请求失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void answerButtonShowsAnswerAndResolve() throws Exception {
        QuestionInfo activity = open("7");
        click(activity, R.id.bt, 1);
        assertEquals(View.GONE, activity.findViewById(R.id.bt).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.answer).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.resolve).getVisibility());
        assertEquals("答　案：答案0\n第二行", text(activity, R.id.answer));
        assertEquals("解　析：解析0", text(activity, R.id.resolve));
    }

    @Test
    public void downGoesOnThenLoadsNextPage() throws Exception {
        QuestionInfo activity = open("7");
        click(activity, R.id.pageDown, 1);
        assertShows(activity, 1);
        assertTrue(activity.findViewById(R.id.pageUp).isClickable());

        // Twenty-eight more taps reach question 29, the last of page zero's 30. The next tap loads
        // page one and shows question 30 with its answer hidden, even though bt was pressed on 29.
        click(activity, R.id.pageDown, 28);
        assertShows(activity, 29);
        click(activity, R.id.bt, 1);
        click(activity, R.id.pageDown, 1);
        assertShows(activity, 30);
        assertEquals(View.GONE, activity.findViewById(R.id.answer).getVisibility());
    }

    @Test
    public void upGoesBackAcrossPagesToDisabledStart() throws Exception {
        QuestionInfo activity = open("7");
        click(activity, R.id.pageDown, 30);
        assertShows(activity, 30);
        // From question 30, four taps reach 34, the last question, and the fifth asks for page
        // two, which comes back empty and shows a toast. After that toast, one Page Up shows 33,
        // so the screen stayed on 34.
        click(activity, R.id.pageDown, 5);
        ExamApi.waitFor(() -> ShadowToast.getLatestToast() != null);
        click(activity, R.id.pageUp, 1);
        assertShows(activity, 33);
        click(activity, R.id.pageUp, 3);
        assertShows(activity, 30);

        // Going back from 30, the first question of page one, shows 29, the last of page zero.
        // Twenty-nine more taps reach question 0, where Page Up is disabled again.
        click(activity, R.id.pageUp, 1);
        assertShows(activity, 29);
        click(activity, R.id.pageUp, 29);
        assertShows(activity, 0);
        assertFalse(activity.findViewById(R.id.pageUp).isClickable());
    }

}
