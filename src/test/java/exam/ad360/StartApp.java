/*
 * Walks the app through its screens in one run and prints what they show: the catalog grid, then
 * the first question, then its answer. Robolectric records started activities without launching
 * them, so each screen is built from the intent that the previous one started. The bank file comes
 * from the exam.bank system property and defaults to the shipped bank.
 */
package exam.ad360;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app in its host here, Robolectric, against the exam API stand-in, and prints what
 * each screen shows. Not part of the test run: mvn test -Dtest=StartApp (README).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        ExamApi.serve(System.getProperty("exam.bank", ExamApi.BANK));
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Welcome welcome = Robolectric.buildActivity(Welcome.class, launcher).setup().get();
        // Two seconds of looper time let the splash fade end, so Welcome has started MainActivity.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                shadowOf(welcome).getNextStartedActivity()).setup().get();
        ListView grid = main.findViewById(R.id.listView);
        ExamApi.waitFor(() -> grid.getAdapter().getCount() > 0);
        System.out.println("== catalogs");
        for (String name : MainActivityTest.names(main)) {
            System.out.println(name);
        }

        // Tapping the first catalog's view records an intent for QuestionInfo, which the next step
        // builds.
        MainActivityTest.rows(main).get(0).getChildAt(0).performClick();
        QuestionInfo question = Robolectric.buildActivity(QuestionInfo.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        ExamApi.waitFor(() -> QuestionInfoTest.text(question, R.id.topbar).length() > 0);
        System.out.println("== first question");
        for (int id : new int[] {R.id.topbar, R.id.questionDifficulty, R.id.questionTypes,
                R.id.sourcename, R.id.question}) {
            System.out.println(QuestionInfoTest.text(question, id));
        }
        question.findViewById(R.id.bt).performClick();
        System.out.println("== answer");
        System.out.println(QuestionInfoTest.text(question, R.id.answer));
        System.out.println(QuestionInfoTest.text(question, R.id.resolve));
    }
}
