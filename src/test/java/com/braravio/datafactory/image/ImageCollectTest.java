/*
 * Robolectric tests of image collection for task 3003. A collector signed in as 13800000002
 * receives the task, opens sub-tasks from the directory, fills them in ImageTakeActivity and
 * submits. Each test starts with receive, directly or through openTask, which sets collectId for
 * the directory launch, the local database reads and the server queries. Camera and gallery
 * results are fed back through ShadowActivity, and answers are clicked on rows laid out by hand.
 * Results are checked on three sides: toasts, the local row of sub-task 4001 read by stored, and
 * the server's sub-task list fetched by call.
 */
package com.braravio.datafactory.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.braravio.datafactory.AppTestCase;
import com.braravio.datafactory.R;
import com.braravio.datafactory.adapter.CaptionImageAdapter;
import com.braravio.datafactory.api.ApiService;
import com.braravio.datafactory.api.DataServiceClient;
import com.braravio.datafactory.api.NetworkManager;
import com.braravio.datafactory.bean.ImageTaskReq;
import com.braravio.datafactory.bean.ImageTaskResp;
import com.braravio.datafactory.bean.ImageUploadReq;
import com.braravio.datafactory.bean.SubTaskListReq;
import com.braravio.datafactory.bean.TaskReceiveReq;
import com.braravio.datafactory.data.db.ImageDetail;
import com.braravio.datafactory.data.db.TaskDatabase;
import com.braravio.datafactory.home.ui.ImageListFragment;
import com.braravio.datafactory.home.ui.TaskDirectoryActivity;
import com.braravio.datafactory.home.ui.ImageTakeActivity;
import com.braravio.datafactory.network.base.BaseResponse;
import com.lxj.xpopup.core.ImageViewerPopupView;

import java.io.ByteArrayInputStream;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.FutureTask;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ImageCollectTest extends AppTestCase {

    /**
     * Task under test; also the first segment of the photo object keys checked in the submit test.
     */
    private static final String TASK = "3003";
    /**
     * Set by receive from the server's collect list for the signed-in phone.
     */
    private String collectId;

    @Test
    public void openImageTask_showsSampleImagesAndQuestions() throws Exception {
        receive();
        TaskDirectoryActivity todo = showList(1);
        // Two sub-tasks outstanding in the to-do list, so commit is disabled and its label reports
        // the 2 items left.
        assertEquals(2, fragment(todo).getBinding().rvTask.getAdapter().getItemCount());
        assertFalse(fragment(todo).getBinding().btnCommit.isEnabled());
        assertEquals("还有2项未完成", fragment(todo).getBinding().btnCommit.getText().toString());
        ImageTakeActivity activity = openFromList(todo, 0);

        assertEquals("商铺门头", activity.mBinding.tvStep.getText().toString());
        CaptionImageAdapter samples = (CaptionImageAdapter) activity.mBinding.rvSampleImage.getAdapter();
        assertEquals(1, samples.getItemCount());
        String url = (String) CaptionImageAdapter.getImageUrls(samples).get(0);
        // The sample URL must start with the test server's base URL, and the rest of it must name
        // a stored object.
        assertTrue(url, url.startsWith(server.baseUrl()));
        assertNotNull(server.object(url.substring(server.baseUrl().length())));
        // Position 1 of the question list carries the single-choice question with two answers.
        View question = item(activity.mBinding.rvQuestions, 1);
        assertEquals("是否营业", ((TextView) question.findViewById(R.id.tvQuestionTitle)).getText().toString());
        assertEquals(2, ((RecyclerView) question.findViewById(R.id.rvAnswer)).getAdapter().getItemCount());
    }

    @Test
    public void addPhotosByCameraAndGallery_andAnswerQuestions() throws Exception {
        ImageTakeActivity activity = openTask(0);

        // -1 taps the add tile rather than an existing photo.
        takePhoto(activity, -1);
        Uri one = Uri.parse("content://media/external/images/1");
        Uri two = Uri.parse("content://media/external/images/2");
        // Registered contents let the app open the two gallery URIs through the content resolver;
        // each holds one byte.
        shadowOf(activity.getContentResolver()).registerInputStream(one, new ByteArrayInputStream(new byte[]{1}));
        shadowOf(activity.getContentResolver()).registerInputStream(two, new ByteArrayInputStream(new byte[]{2}));
        pickFromGallery(activity, -1, one, two);
        // The third photo reaches the maximum of 3: the add tile is gone.
        assertEquals(3, activity.getMImageUploadList().size());
        // The adapter count equals the photo count, so no add tile follows the three photos.
        assertEquals(3, activity.getMUploadAdapter().getItemCount());
        answer(activity, 0, 1);
        answer(activity, 1, 0);

        // Answers reach the stored row asynchronously, so wait until both are there before reading
        // it.
        await(() -> stored().getQuestionAnswerList().size() == 2);
        ImageDetail detail = stored();
        assertEquals(3, detail.getImageCollectUrlList().size());
        assertEquals(1, detail.getImageCollectUrlList().get(2).getUploadStatus());
        // Question 0 answered with choice 1 is stored as that choice's label, not its index.
        assertEquals(Collections.singletonList("零售"), detail.getQuestionAnswerList().get(0).getChooseList());
    }

    @Test
    public void submit_uploadsPhotosAndAnswers() throws Exception {
        ImageTakeActivity activity = openTask(0);
        takePhoto(activity, -1);
        answer(activity, 0, 0);
        answer(activity, 1, 1);

        // Submits one photo and both answers, the minimum that the next test shows is required.
        activity.mBinding.btnSubmit.performClick();

        await(activity::isFinishing);
        assertEquals("提交成功", toast());
        ImageTaskResp.SubTask subTask = serverSubTasks().get(0);
        assertEquals(1, subTask.getStatus());
        assertEquals(2, subTask.getQuestionAnswerList().size());
        String url = subTask.getImageCollectUrlList().get(0).getImageUrl();
        // Expected key prefix: task, collect and the user id of the signed-in phone, e.g.
        // 3003/<collectId>/android_<userId>/, under datafactory/.
        String key = TASK + "/" + collectId + "/android_" + server.userIdOf("13800000002") + "/";
        assertTrue(url, url.startsWith(server.baseUrl() + "datafactory/" + key));
        assertNotNull(server.object(url.substring(server.baseUrl().length())));
        // Submitted from the to-do list, the sub-task leaves it.
        await(() -> stored().getStatus() == 1);
        assertEquals(922, stored().getImageCollectUrlList().get(0).getOssStatus());
    }

    @Test
    public void submit_refusesTooFewPhotosAndUnansweredQuestions() throws Exception {
        ImageTakeActivity activity = openTask(0);

        // With no photo the submit is refused before the answers are checked.
        activity.mBinding.btnSubmit.performClick();
        idle();
        assertEquals("上传图片数量不足", toast());

        // One photo with one of two questions answered: refused again, the activity stays open and
        // the server still holds no photos.
        takePhoto(activity, -1);
        answer(activity, 0, 0);
        activity.mBinding.btnSubmit.performClick();
        idle();
        assertEquals("还有问题未回答", toast());
        assertFalse(activity.isFinishing());
        assertTrue(serverSubTasks().get(0).getImageCollectUrlList().isEmpty());
    }

    @Test
    public void retakePreviewAndDeletePhotos() throws Exception {
        ImageTakeActivity activity = openTask(0);
        takePhoto(activity, -1);
        takePhoto(activity, -1);
        String first = activity.getMImageUploadList().get(0).getLocalFilePath();

        // tvSee opens the viewer popup, found by a depth-first search of the decor view.
        photoAction(activity, 0, R.id.tvSee);
        assertNotNull(find(activity.getWindow().getDecorView(), ImageViewerPopupView.class));

        // Retake replaces photo 0 in place: the count stays 2 and only its local path changes.
        photoAction(activity, 0, R.id.tvRepeatUpload);
        takePhoto(activity, 0);
        assertEquals(2, activity.getMImageUploadList().size());
        assertFalse(first.equals(activity.getMImageUploadList().get(0).getLocalFilePath()));

        photoAction(activity, 1, R.id.tvDelete);
        // In this flow the dialog's tvNegative button is the one that carries out the delete.
        activity.findViewById(R.id.tvNegative).performClick();
        idle();
        assertEquals(1, activity.getMImageUploadList().size());
        // The deletion reaches the stored row asynchronously; the one remaining stored photo must
        // be the one still on screen.
        await(() -> stored().getImageCollectUrlList().size() == 1);
        assertEquals(activity.getMImageUploadList().get(0).getLocalFilePath(),
                stored().getImageCollectUrlList().get(0).getLocalFilePath());
    }

    @Test
    public void writtenAnswerQuestion_takesTheTypedText() throws Exception {
        // Row 1 is the sub-task whose question takes typed text.
        ImageTakeActivity activity = openTask(1);
        takePhoto(activity, -1);
        ((TextView) item(activity.mBinding.rvQuestions, 0).findViewById(R.id.etAnswer)).setText("9:00-21:00");
        // Idling runs the main-looper work triggered by the edit before the submit reads the
        // answer.
        idle();

        activity.mBinding.btnSubmit.performClick();

        await(activity::isFinishing);
        // Server sub-task 1 corresponds to row 1 opened above.
        ImageTaskResp.QuestionAnswer answer = serverSubTasks().get(1).getQuestionAnswerList().get(0);
        assertEquals("营业时间", answer.getName());
        assertEquals(Collections.singletonList("9:00-21:00"), answer.getChooseList());
    }

    /** A rejected sub-task: its rejected photo must be retaken (sent again under its id), another is deleted. */
    @Test
    public void rejectedSubTask_retakesAndDeletesServerPhotos() throws Exception {
        receive();
        // Seeds the collect through the API: 4001 with two photos and 4002 with none; the reviewer
        // then rejects the collect.
        upload("4001", "a.jpg", "b.jpg");
        upload("4002");
        server.reviewCollect(collectId, false);
        // Type 3 launches with commit status 2 and shows page (3 - 1) % 2 = 0.
        TaskDirectoryActivity host = showList(3);
        ImageTakeActivity activity = openFromList(host, 0);
        answer(activity, 0, 0);
        answer(activity, 1, 0);

        activity.mBinding.btnSubmit.performClick();
        idle();
        // Refused until the rejected photo has been retaken.
        assertEquals("还有未通过的图片，请重新上传", toast());
        photoAction(activity, 0, R.id.tvRepeatUpload);
        takePhoto(activity, 0);
        // The retaken photo previews as itself, not as the server's old picture.
        assertEquals("", activity.getMImageUploadList().get(0).getImageUrl());
        photoAction(activity, 1, R.id.tvDelete);
        activity.findViewById(R.id.tvNegative).performClick();
        idle();
        // Waits for the deleted photo's stored upload status to reach 3 before the final submit.
        await(() -> stored().getImageCollectUrlList().get(1).getUploadStatus() == 3);
        activity.mBinding.btnSubmit.performClick();

        await(activity::isFinishing);
        ImageTaskResp.SubTask subTask = serverSubTasks().get(0);
        assertEquals(23, subTask.getStatus());
        // After resubmission the server keeps only the retaken photo; the deleted one is gone.
        assertEquals(1, subTask.getImageCollectUrlList().size());
        assertEquals(4, (int) subTask.getImageCollectUrlList().get(0).getStatus());
        assertTrue(subTask.getImageCollectUrlList().get(0).getImageUrl().endsWith(".jpg"));
        await(() -> stored().getStatus() == 23);
    }

    @Test
    public void imageListByState_andSubmitTheCollect() throws Exception {
        receive();
        upload("4001", "a.jpg");
        upload("4002");
        TaskDirectoryActivity todo = showList(1);
        // Both sub-tasks were uploaded through the API, so the to-do page is empty and the
        // uploaded page lists both.
        assertEquals(0, fragment(todo).getBinding().rvTask.getAdapter().getItemCount());
        TaskDirectoryActivity uploaded = showList(2);
        assertEquals(2, fragment(uploaded).getBinding().rvTask.getAdapter().getItemCount());
        assertEquals(View.GONE, fragment(uploaded).getBinding().btnCommit.getVisibility());
        // The commit button is hidden on the uploaded page and enabled on the to-do page once
        // nothing is outstanding.
        assertTrue(fragment(todo).getBinding().btnCommit.isEnabled());

        fragment(todo).getBinding().btnCommit.performClick();

        await(todo::isFinishing);
        SubTaskListReq req = new SubTaskListReq();
        req.setTaskId(TASK);
        req.setPageNum(1);
        req.setPageSize(10);
        ApiService api = NetworkManager.getInstance().createService(ApiService.class);
        // After the commit, list type 1 returns this collect first.
        assertEquals(collectId, api.listCollectSubTasks(1, req).execute().body().data
                .getCollectUserInfoList().get(0).getCollectId());
        // runBlocking waits for the suspend DAO query; after the commit no local rows remain for
        // the collect.
        List<ImageDetail> local = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) ->
                TaskDatabase.getInstance().imageDetailDao().queryAllImageDetail(collectId, cont));
        assertTrue(local.isEmpty());
    }

    // ------------------------------------------------------------------ helpers

    private void receive() throws Exception {
        signIn("13800000002");
        TaskReceiveReq req = new TaskReceiveReq();
        req.taskId = TASK;
        req.collectName = "张三";
        ApiService api = NetworkManager.getInstance().createService(ApiService.class);
        // Code 0 is required for the receive to count as accepted.
        assertEquals(0, api.receiveTask(req).execute().body().code);
        // The first collect id the server holds for this phone and task; later helpers read it.
        collectId = server.collectIds("13800000002", TASK).get(0);
    }

    private ImageTakeActivity openTask(int row) throws Exception {
        receive();
        return openFromList(showList(1), row);
    }

    /** The collect's directory, on the tab of the given list type (1/2, or 3/4 once not passed). */
    private TaskDirectoryActivity showList(int type) {
        // Types 3 and 4 launch with commit status 2, the others with 0. The page is (type - 1) %
        // 2, so types 1 and 3 show page 0, and types 2 and 4 show page 1.
        TaskDirectoryActivity.start(RuntimeEnvironment.getApplication(), type > 2 ? 2 : 0, TASK, "", collectId, 1);
        TaskDirectoryActivity host = startActivity(TaskDirectoryActivity.class, awaitStarted());
        host.mBinding.vpTask.setCurrentItem((type - 1) % 2, false);
        idle();
        await(() -> fragment(host) != null && fragment(host).getBinding().rvTask.getAdapter() != null);
        return host;
    }

    private static ImageListFragment fragment(TaskDirectoryActivity host) {
        // FragmentStateAdapter tags its pages "f" plus the item id; with ids equal to positions,
        // this finds the current page's fragment.
        return (ImageListFragment) host.getSupportFragmentManager()
                .findFragmentByTag("f" + host.mBinding.vpTask.getCurrentItem());
    }

    private ImageTakeActivity openFromList(TaskDirectoryActivity host, int row) {
        item(fragment(host).getBinding().rvTask, row).performClick();
        ImageTakeActivity activity = startActivity(ImageTakeActivity.class, awaitStarted());
        await(() -> activity.mBinding.rvQuestions.getAdapter() != null);
        return activity;
    }

    /** The row at pos, laid out. */
    private static View item(RecyclerView list, int pos) {
        // The list is measured 1080 px wide with unbounded height and then laid out, so every row
        // gets a bound holder before the lookup.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(pos).itemView;
    }

    /** Taps the photo cell at pos (or the add tile with -1), takes a photo and returns it. */
    private void takePhoto(ImageTakeActivity activity, int pos) {
        // -1 taps the add tile, which sits after the photos at index size.
        if (pos == -1) {
            tapPhoto(activity, activity.getMImageUploadList().size());
        }
        activity.findViewById(R.id.tvTakePhoto).performClick();
        idle();
        // The camera result carries a 4×4 bitmap in the data extra, the form ACTION_IMAGE_CAPTURE
        // uses for a thumbnail.
        Intent data = new Intent().putExtra("data", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        finishPick(activity, MediaStore.ACTION_IMAGE_CAPTURE, data);
    }

    private void pickFromGallery(ImageTakeActivity activity, int pos, Uri first, Uri... more) {
        tapPhoto(activity, pos == -1 ? activity.getMImageUploadList().size() : pos);
        activity.findViewById(R.id.takePhotoFromAlbum).performClick();
        idle();
        Intent data = new Intent();
        // Extra items in the ClipData make this a multi-select result.
        ClipData clip = ClipData.newRawUri("images", first);
        for (Uri uri : more) {
            clip.addItem(new ClipData.Item(uri));
        }
        data.setClipData(clip);
        finishPick(activity, Intent.ACTION_GET_CONTENT, data);
    }

    private static void finishPick(Activity activity, String action, Intent data) {
        ShadowActivity shadow = shadowOf(activity);
        // Takes the next result request the activity issued and checks its action, so a tap that
        // opened the wrong picker fails here.
        ShadowActivity.IntentForResult request = shadow.getNextStartedActivityForResult();
        assertEquals(action, request.intent.getAction());
        shadow.receiveResult(request.intent, Activity.RESULT_OK, data);
        idle();
    }

    private static void tapPhoto(ImageTakeActivity activity, int pos) {
        item(activity.mBinding.rvUploadImage, pos).findViewById(R.id.imv).performClick();
        idle();
    }

    private static void photoAction(ImageTakeActivity activity, int pos, int action) {
        tapPhoto(activity, pos);
        activity.findViewById(action).performClick();
        idle();
    }

    private static void answer(ImageTakeActivity activity, int question, int choice) {
        RecyclerView choices = item(activity.mBinding.rvQuestions, question).findViewById(R.id.rvAnswer);
        item(choices, choice).findViewById(R.id.radioButton).performClick();
        idle();
    }

    private ImageDetail stored() {
        try {
            // Always reads sub-task 4001 of this collect; runBlocking waits for the suspend DAO
            // query.
            return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) ->
                    TaskDatabase.getInstance().imageDetailDao().queryImageDetailByDetailId(collectId, "4001", cont));
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    private List<ImageTaskResp.SubTask> serverSubTasks() throws Exception {
        BaseResponse<ImageTaskResp> resp = call((scope, cont) ->
                new DataServiceClient().getService().getPictureTaskDetail(new ImageTaskReq(TASK, collectId), cont));
        return resp.data.getSubTaskList();
    }

    /** A suspend call of the app's service, off the main thread, whose looper carries its answer. */
    private static <T> T call(Function2<CoroutineScope, Continuation<? super T>, Object> block) throws Exception {
        // await polls until the worker thread's blocking call completes; get then returns the body
        // or rethrows its failure wrapped in ExecutionException.
        FutureTask<T> task = new FutureTask<>(() -> BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, block));
        new Thread(task).start();
        await(task::isDone);
        return task.get();
    }

    /** Uploads photos (object keys) for a sub-task through the server API, as the app does. */
    private void upload(String subTaskId, String... keys) throws Exception {
        List<ImageUploadReq.ImageCollect> photos = new java.util.ArrayList<>();
        for (String key : keys) {
            // Each photo is given only its object key; the first field is left null.
            photos.add(new ImageUploadReq.ImageCollect(null, key));
        }
        ImageUploadReq req = new ImageUploadReq(TASK, collectId, subTaskId, "0", photos,
                Collections.emptyList(), Collections.emptyList(), Collections.emptyList());
        BaseResponse<?> resp = call((scope, cont) ->
                new DataServiceClient().getService().uploadCollectPictures(req, cont));
        assertEquals(0, resp.code);
    }

    /** The text of the last toast (the app's toasts carry their own view). */
    private static String toast() {
        // The shown text is the first TextView in the toast's view.
        return find(ShadowToast.getLatestToast().getView(), TextView.class).getText().toString();
    }

    /**
     * Depth-first, pre-order search: the root itself, then its children in order. Returns null
     * when nothing matches.
     */
    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
