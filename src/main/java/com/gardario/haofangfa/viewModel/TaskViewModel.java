/*
 * Connects a task and study screen to a TaskModel and to Luban image compression. Request methods
 * turn numeric ids into strings where needed and pass them to the model with this view model as
 * the load listener. Results come back through loadSuccess and loadFailure, which relay them
 * unchanged to the LoadStateListener from setUiListener. Picture compression reports separately
 * through the FileResultListener from setCompressUiListener, tagging each file with the caller's
 * request id. Both listeners must be set before the matching results arrive, since neither
 * callback path checks for null.
 */
package com.gardario.haofangfa.viewModel;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.gardario.haofangfa.listener.FileResultListener;
import com.gardario.haofangfa.listener.SimpleLoadListener;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.utils.FileUtil;

import java.io.File;
import java.util.Map;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class TaskViewModel implements SimpleLoadListener, IViewModel {
    private int imgSize = 0;

    private TaskModel taskModel;
    private LoadStateListener uiListener;
    private FileResultListener compressUiListener;

    /**
     * The listener set last receives every result that arrives afterwards, including results of
     * requests started before the call.
     */
    public void setUiListener(LoadStateListener uiListener) {
        this.uiListener = uiListener;
    }

    public void setCompressUiListener(FileResultListener compressUiListener) {
        this.compressUiListener = compressUiListener;
    }

    public TaskViewModel() {
        this.taskModel = new TaskModel();
    }

    public void loadTaskData() {
        taskModel.getTaskListInfo(this);
    }

    public void loadTaskDataNew(String page) {
        taskModel.getTaskListInfoNew(this, page);
    }

    public void loadTaskDataChapter(String courseId, String page, String completeStatus) {
        taskModel.loadTaskDataChapter(this, courseId, page, completeStatus);
    }

    /**
     * The numeric task id is sent as its decimal string, so 42 becomes "42". loadReDoTask converts
     * its id the same way.
     */
    public void loadDoTask(int taskId) {
        taskModel.doTheTask(String.valueOf(taskId), this);
    }

    public void loadReDoTask(int taskId) {
        taskModel.reDoTheTask(String.valueOf(taskId), this);
    }

    public void upLoad(String url) {
        taskModel.uploadPic(url, this);
    }

    public void uploadCommentImage(File localPath) {
        taskModel.uploadCommentImage(this, localPath);
    }

    public void addTaskLineImage(File localPath) {
        taskModel.addTaskLineImage(this, localPath);
    }

    public void saveAnswer(int taskId, int quesId, int type, String txtVal, Map<Integer, File> files, String number) {
        taskModel.upOrSaveTask(taskId, quesId, type, txtVal, number, this);
    }

    public void loadTotalStudyTime() {
        taskModel.getTotalStudyTime(this);
    }

    public void getStudayReport20(String token) {
        taskModel.getStudayReport20(this, token);
    }

    /**
     * Both ints are sent as decimal strings, so page 7 and type 3 become "7" and "3".
     */
    public void getStudayRanking(int page, int type) {
        taskModel.getStudayRanking(this, "" + page, "" + type);
    }

    /**
     * type and userId are converted to decimal strings while token is passed as given, so type 1
     * and user 305 become "1" and "305".
     */
    public void getStudayRankingLove(int type, int userId, String token) {
        taskModel.getStudayRankingLove(this, "" + type, "" + userId, token);
    }

    public void getAnswerSign() {
        taskModel.getAnswerSign(this);
    }

    public void getAnswerOpenXiang(String id) {
        taskModel.getAnswerOpenXiang(this, id);
    }

    public void getAnswerSignList() {
        taskModel.getAnswerSignList(this);
    }

    public void getAnswerChannelNumList(String page, String limit) {
        taskModel.getAnswerChannelNumList(this, page, limit);
    }

    public void getAnswerDayList() {
        taskModel.getAnswerDayList(this);
    }

    public void getDoAnswer(final String id) {
        taskModel.getDoAnswer(this, id);
    }

    /**
     * Only redoType is converted, so 2 becomes "2". id is already a string and is passed
     * unchanged.
     */
    public void getDoAnswerRedoType(final String id, int redoType) {
        taskModel.getDoAnswerRedoType(this, id, "" + redoType);
    }

    public void getDoSubmitAnswer(final String id, String data) {
        taskModel.getDoSubmitAnswer(this, id, data);
    }

    public void getDoReAnswer(final String id) {
        taskModel.getDoReAnswer(this, id);
    }

    /**
     * With a card id the model gets both ids. The overload below sends only the course id to the
     * model's two-argument form.
     */
    public void getReCommendStudy(final String cardId, String courseId) {
        taskModel.getReCommendStudy(this, cardId, courseId);
    }

    public void getReCommendStudy(final String courseId) {
        taskModel.getReCommendStudy(this, courseId);
    }

    public void getWinterCoupons(final String free_list_id, String select_user_ids) {
        taskModel.getWinterCoupons(this, free_list_id, select_user_ids);
    }

    public void getWinterSaveTime(final String chapterId, String studyTime) {
        taskModel.getWinterSaveTime(this, chapterId, studyTime);
    }

    public void getChapterBelong(final String userId, String classIdString) {
        taskModel.getChapterBelong(this, userId, classIdString);
    }

    public void getActivityPushConfig(String token) {
        taskModel.getActivityPushConfig(this, token);
    }

    public void getWrongQuestion(String token) {
        taskModel.getWrongQuestion(this, token);
    }

    public void getWrongQuestionDetail(String courseId) {
        taskModel.getWrongQuestionDetail(this, courseId);
    }

    public void getWrongQuestionMove(String correctQuestionIds) {
        taskModel.getWrongQuestionMove(this, correctQuestionIds);
    }

    public void getAllPDFTitle(String token) {
        taskModel.getAllPDFTitle(this, token);
    }

    public void getAllPDFList(String page) {
        taskModel.getAllPDFList(this, page);
    }

    /**
     * Starts compression of one picture with Luban and reports the outcome through
     * compressUiListener together with requestId. This lets a caller that sends several pictures
     * match each answer to its request.
     */
    public void luBanCompressPic(Context context, final int requestId, final File sourceFile) {
        // The size and path are logged only when the file exists, but compression is attempted
        // either way.
        if (sourceFile.exists()) {
            Log.e("tag_file_length", "" + sourceFile.length());
            Log.e("tag_onSuccess", sourceFile.getPath());
            Log.e("tag_line", "===============================================");
        }
        // ignoreBy(100) tells Luban to leave files under 100 KB uncompressed, and compressed
        // output is written into FileUtil.IMG_DIR.
        Luban
                .with(context)
                .load(sourceFile)
                .ignoreBy(100)
                .setTargetDir(FileUtil.IMG_DIR)
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // Returning false keeps a file out of compression: empty paths and GIFs.
                        // The match ignores case, so "photo.GIF" lowercases to "photo.gif" and is
                        // skipped.
                        return !TextUtils.isEmpty(path) && !path.toLowerCase().endsWith(".gif");
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        // The compressed file, not the source, is handed on, tagged with the
                        // requestId captured from the call.
                        compressUiListener.onFileSaved(file, requestId);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // fall back to the original file when compression fails
                        compressUiListener.onFileSaved(sourceFile, requestId);
                    }
                }).launch();
    }

    @Override
    public void onDestroy() {

    }

    /**
     * Start and complete events are ignored, so the screen sees only success or failure.
     */
    public void loadStart(int TaskCode) {

    }

    @Override
    public void loadComplete(int TaskCode) {

    }

    @Override
    public void loadSuccess(int TaskCode, Object object) {
        // The task code and payload pass through untouched, and loadFailure relays error text the
        // same way.
        uiListener.loadSuccess(TaskCode, object);
    }

    @Override
    public void loadFailure(int TaskCode, String errorMsg) {
        uiListener.loadFailure(TaskCode, errorMsg);
    }
}
