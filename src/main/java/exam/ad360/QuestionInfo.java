/*
 * Shows the questions of one catalog one at a time, paging through them with the data SDK.
 * loadQuestions requests a page of pageSize questions, and QuestionCallback passes the result to
 * parseQuestions. parseQuestions refills questions and posts a what=0 message for the question at
 * questionIndex. handleMessage, which runs on the main thread through handler, renders that
 * question and also disables (what=1) or enables (what=2) the page-up button. down and up move
 * questionIndex and pageNumber, requesting another page when they cross a page edge.
 */
package exam.ad360;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.waps.AppConnect;

import com.thinkland.sdk.android.JuheData;
import com.thinkland.sdk.android.Parameters;

import exam.ad360.model.PartRecord;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QuestionInfo extends Activity implements Handler.Callback {

    private TextView topBar;
    private TextView difficultyView;
    private TextView typeView;
    private TextView sourceView;
    private TextView questionView;
    private TextView answerView;
    private TextView resolveView;
    private Button answerButton;
    private Button pageUpButton;
    private Button pageDownButton;

    /**
     * Server config value read synchronously in onCreate, before the first request.
     */
    private String showAdFlag;

    /**
     * Created with this activity as its callback, so every posted message goes to handleMessage.
     */
    private Handler handler;
    /**
     * Zero-based page number of the list held in questions.
     */
    private int pageNumber = 0;
    /**
     * Sent as "rn". up also uses it to pick the last index of the previous page.
     */
    private int pageSize = 30;
    /**
     * Raw list of PartRecord objects for the current page only.
     */
    private List questions = new ArrayList();
    /**
     * Position within questions of the question on screen.
     */
    private int questionIndex = 0;

    /**
     * The page number is sent unchanged as "pn". An interstitial ad
     * is shown first only if one is ready and the server config "showAD" is "true".
     */
    private void loadQuestions(int page, String catalogId) {
        // The questions are requested whether or not the ad is shown.
        if (AppConnect.getInstance(this).hasPopAd(this)) {
            // 判断服务器是否允许显示广告且 网络和广告都已经准备就绪，可以显示广告
            if (showAdFlag.equals("true")) {
                // 显示插屏广告
                AppConnect.getInstance(this).showPopAd(this);
            }
        }

        Parameters params = new Parameters();
        params.add("catalog_id",catalogId); // 题库类型ID
        params.add("pn", page); // 分页起始值
        params.add("rn", pageSize); // 分页尺寸
        JuheData.executeWithAPI(49, "http://apis.juhe.cn/exam/query", // 聚合数据的开放地址
                "get", params, new QuestionCallback(this));
    }

    /**
     * Must run after setContentView and after handler exists, because it ends by posting a
     * message.
     */
    private void bindViews() {
        topBar = findViewById(R.id.topbar);
        difficultyView = findViewById(R.id.questionDifficulty);
        typeView = findViewById(R.id.questionTypes);
        sourceView = findViewById(R.id.sourcename);
        questionView = findViewById(R.id.question);
        answerView = findViewById(R.id.answer);
        resolveView = findViewById(R.id.resolve);
        answerButton = findViewById(R.id.bt);

        answerButton.setBackgroundResource(R.drawable.red);
        answerButton.setText(R.string.answer);

        pageUpButton = findViewById(R.id.pageUp);
        pageUpButton.setBackgroundResource(R.drawable.blue);
        pageUpButton.setText(R.string.up);

        pageDownButton = findViewById(R.id.pageDown);
        pageDownButton.setBackgroundResource(R.drawable.blue);
        pageDownButton.setText(R.string.down);

        // On page 0 the up button therefore starts disabled.
        disableUpIfFirstPage();
    }

    private void disableUpIfFirstPage() {
        if (pageNumber == 0) {
            handler.sendEmptyMessage(1);
        }
    }

    /**
     * up and down call this so that each newly shown question starts with its answer and
     * explanation hidden until answer is tapped.
     */
    public void showAnswerHidden() {
        answerButton.setVisibility(View.VISIBLE);
        answerView.setVisibility(View.GONE);
        resolveView.setVisibility(View.GONE);
    }

    /**
     * The list is cleared first, so it holds only the newest page. questionIndex is left as the
     * caller set it: 0 on the first load or after down, pageSize - 1 after up.
     */
    protected void parseQuestions(JSONArray questions) {
        try {
            this.questions.clear();
            for (int i = 0; i < questions.length(); i++) {
                JSONObject question = questions.getJSONObject(i);
                PartRecord pr = new PartRecord();
                pr.setId(question.getString(getResources().getString(
                        R.string.id)));// 问题ID
                pr.setSubjectName(question.getString(getResources().getString(
                        R.string.subjectName)));// 题库名称
                pr.setKnowledge(question.getString("knowledge"));// 知识点
                pr.setSourceName(question.getString("sourcename"));// 题目来源
                pr.setQuestionTypes(question.getString("questionTypes"));// 题目类型
                pr.setQuestionDifficulty(question.getString("questionDifficulty"));// 题目难度
                pr.setQuestion(question.getString("question"));// 问题
                pr.setAnswer(question.getString("answer"));// 答案
                pr.setResolve(question.getString("resolve"));// 解析
                this.questions.add(pr);
            }

            // Rendering is posted to handler, so the views are updated on the main thread.
            Message msg = new Message();
            msg.what = 0;
            msg.obj = this.questions.get(this.questionIndex);
            handler.sendMessage(msg);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Its public View-parameter signature fits an XML onClick handler.
     */
    public void answer(View view) {
        answerButton.setVisibility(View.GONE);
        answerView.setVisibility(View.VISIBLE);
        resolveView.setVisibility(View.VISIBLE);
    }

    /**
     * For example, with pageSize 30, pressing down on index 29 of page 0 sets page 1 and index 0,
     * then requests "pn" 1. On any other index it just shows the next question from the list.
     */
    public void down(View view) {
        showAnswerHidden();
        // Before a first page has loaded there is no question to move on from.
        if (this.questions.isEmpty()) {
            return;
        }
        if(this.questionIndex == this.questions.size() -1){
            this.pageNumber++;
            this.questionIndex = 0;
            loadQuestions(this.pageNumber, getIntent().getStringExtra(
                    getResources().getString(R.string.id)));
        } else {
            this.questionIndex++;
            Message msg = new Message();
            msg.what = 0;
            msg.obj = this.questions.get(this.questionIndex);
            handler.sendMessage(msg);
        }
        // Index 1 is reached by stepping forward from a page's first question. On page 0 this
        // re-enables the up button that bindViews disabled.
        if (this.questionIndex == 1){
            handler.sendEmptyMessage(2);
        }
    }

    /**
     * An empty page after the last one leaves the old list shown, so the page state goes back to
     * its last question.
     */
    void keepShownPage() {
        // On page 0 there is no earlier page to return to, so nothing changes. For example, if
        // page 1 comes back empty after down from index 29 of page 0, the state returns to page 0,
        // index 29.
        if (this.pageNumber > 0) {
            this.pageNumber--;
            this.questionIndex = this.questions.size() - 1;
        }
    }

    /**
     * Message 0 carries the PartRecord to render. Messages 1 and 2 only change the up button.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 0: {
                PartRecord question = (PartRecord) msg.obj;
                topBar.setText(question.getQuestionTypes());
                SpannableString difficulty = new SpannableString(
                        getResources().getString(R.string.difficult)
                                + question.getQuestionDifficulty());
                // Each field gets a 15 dip size over its whole text. Colouring starts at index 4,
                // so the leading characters keep the default colour.
                difficulty.setSpan(new AbsoluteSizeSpan(15, true), 0,
                        difficulty.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                difficulty.setSpan(new ForegroundColorSpan(Color.BLACK), 4,
                        difficulty.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                difficultyView.setText(difficulty);// 题目难度

                SpannableString types = new SpannableString(
                        getResources().getString(R.string.questionType)
                                + question.getQuestionTypes());
                types.setSpan(new AbsoluteSizeSpan(15, true), 0,
                        types.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                types.setSpan(new ForegroundColorSpan(Color.BLACK), 4,
                        types.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                typeView.setText(types);// 题目类型

                SpannableString names = new SpannableString(
                        getResources().getString(R.string.sourceName)
                                + question.getSourceName());
                names.setSpan(new AbsoluteSizeSpan(15, true), 0,
                        names.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                names.setSpan(new ForegroundColorSpan(Color.BLACK), 4,
                        names.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                sourceView.setText(names);// 出题单位

                SpannableString questionText = new SpannableString(getResources()
                        .getString(R.string.question) + question.getQuestion());
                questionText.setSpan(new AbsoluteSizeSpan(15, true), 0,
                        questionText.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                questionText.setSpan(new ForegroundColorSpan(Color.BLACK), 4,
                        questionText.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The question text is parsed as HTML so its markup is rendered.
                questionView.setText(Html.fromHtml(questionText.toString()));// 问题


                SpannableString answers = new SpannableString(getResources()
                        .getString(R.string.answer_)
                        + question.getAnswer().replaceAll("&nbsp;", "")
                        .replace("<br />", "\n"));
                answers.setSpan(new AbsoluteSizeSpan(15, true), 0,
                        answers.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                answers.setSpan(new ForegroundColorSpan(Color.MAGENTA), 4,
                        answers.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                answerView.setText(answers);// 答案

                SpannableString resolves = new SpannableString(getResources()
                        .getString(R.string.resolve)
                        + question.getResolve().replaceAll("&nbsp;", "")
                        .replace("<br />", "\n"));
                resolves.setSpan(new AbsoluteSizeSpan(15, true), 0,
                        resolves.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                resolves.setSpan(new ForegroundColorSpan(Color.MAGENTA), 4,
                        resolves.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                resolveView.setText(resolves);// 解析
                break;
            }

            case 1: // 禁用上翻按钮
                pageUpButton.setClickable(false);
                pageUpButton.setBackgroundResource(R.drawable.hui);
                break;

            case 2:// 启用上翻按钮
                pageUpButton.setClickable(true);
                pageUpButton.setBackgroundResource(R.drawable.blue);
                break;


            default:
                break;
        }
        // Returning true marks every message as handled here.
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The ad back setting and the "showAD" config read come before the first request, which
        // uses the config value.
        super.onCreate(savedInstanceState);
        AppConnect.getInstance(this).setPopAdBack(true);
        showAdFlag = AppConnect.getInstance(this).getConfig_Sync("showAD");
        setContentView(R.layout.qi);
        // The handler must exist before bindViews, which posts message 1 on page 0.
        handler = new Handler(this);
        bindViews();
        // The first request is page 0, with the catalog id that MainActivity put in the intent.
        loadQuestions(pageNumber, getIntent().getStringExtra(
                getResources().getString(R.string.id)));

    }

    /**
     * For example, with pageSize 30, pressing up on index 0 of page 2 sets page 1 and index 29,
     * then reloads. parseQuestions then shows that index. Otherwise it steps back one question
     * within the list already held.
     */
    public void up(View view) {
        showAnswerHidden();
        // already on the first question of a later page: load the previous page
        if (this.questionIndex == 0 && this.pageNumber > 0) {
            this.pageNumber--;
            this.questionIndex = pageSize - 1;
            loadQuestions(this.pageNumber, getIntent().getStringExtra(
                    getResources().getString(R.string.id)));
            return;
        }
        this.questionIndex--;

        Message msg = new Message();
        msg.what = 0;
        msg.obj = this.questions.get(this.questionIndex);
        handler.sendMessage(msg);
        // Back on the first question of page 0, the up button is disabled again.
        if(this.questionIndex == 0 && this.pageNumber <= 0){
            this.pageNumber = 0;
            handler.sendEmptyMessage(1);
        }
    }
}
