/*
 * Walks the parent's homework screen through Robolectric. It covers the four tabs, the child
 * picker, writing and submitting an answer with text, gallery media and a recorded voice,
 * rewriting a marked answer, the teacher's rating and voice comment, and saving a photo. homework
 * signs in and opens the screen from the home grid, tab switches the indicator and waits until
 * that tab's list holds a row, and open taps a row and returns the screen it started. listOf finds
 * a tab's list by the WORKTYPE argument its fragment carries, which is the tab index plus one.
 * Submissions are checked through the last request bodies StubServer received.
 */
package com.renteto.parents.x;

import static com.renteto.parents.x.ChildrenJobsTest.galleryPicture;
import static com.renteto.parents.x.InvoiceJobsTest.dialogButton;
import static com.renteto.parents.x.Phone.popup;
import static com.renteto.parents.x.Phone.shows;
import static com.renteto.parents.x.Phone.signedInMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.media.MediaFormat;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.renteto.parents.x.homework.cache.CacheHelper;
import com.renteto.parents.x.homework.cache.MediaType;
import com.renteto.parents.x.homework.ui.activity.HomeWorkCommitedDetailsActivity;
import com.renteto.parents.x.homework.ui.activity.HomeWorkEditActivity;
import com.renteto.parents.x.homework.ui.activity.MyChildWorkActivity;
import com.renteto.parents.x.homework.ui.activity.WorkPhotoViewActivity;
import com.renteto.parents.x.widget.record.VoiceRecorder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;

import server.StubServer;

/** Each child's homework, answering it, the teacher's feedback and the photos. */
@RunWith(RobolectricTestRunner.class)
public class HomeworkJobsTest {

    /** The parent's homework screen, from the home page's function grid. */
    private static Activity homework(String phone) throws Exception {
        // Each call signs in afresh with the given account, so a test can reopen the screen to see
        // reloaded lists.
        Activity main = signedInMain(phone);
        Phone.tap(main, "作业");
        Activity work = Phone.next(8000);
        assertTrue(work instanceof MyChildWorkActivity);
        return work;
    }

    /** Switches to a tab of the homework screen and returns its list once it holds a row. */
    private static RecyclerView tab(Activity work, int index) {
        // The titles are in tab order, so index 0 is 待完成 and index 2 is 已点评; an index above 3
        // throws ArrayIndexOutOfBoundsException.
        Phone.tap(work.findViewById(R.id.indicator), new String[]{"待完成", "已提交", "已点评", "未完成"}[index]);
        // The one-element array lets the lambda store the list it finds, because locals captured
        // by a lambda must be effectively final.
        RecyclerView[] list = new RecyclerView[1];
        // The wait covers both the tab's fragment having a view and its first row being bound; for
        // example, index 1 looks for work type "2".
        assertTrue(Phone.waitFor(() -> (list[0] = listOf(work, String.valueOf(index + 1))) != null
                && list[0].findViewHolderForAdapterPosition(0) != null, 8000));
        return list[0];
    }

    /** The list of the tab showing this work type. */
    private static RecyclerView listOf(Activity work, String workType) {
        // Fragments without a view are skipped, so a tab that has not been created yet is never
        // matched; the method returns null when no fragment matches.
        for (Fragment page : ((FragmentActivity) work).getSupportFragmentManager().getFragments()) {
            if (page.getView() != null && workType.equals(page.getArguments().getString("WORKTYPE"))) {
                // The tab's RecyclerView is the swipe_target inside its pull layout.
                return page.getView().findViewById(R.id.swipe_target);
            }
        }
        return null;
    }

    /** Opens the row of a tab's list that shows this lesson. */
    private static Activity open(RecyclerView list, String lesson) throws Exception {
        // The row is found by its lesson text, and the screen it starts is awaited for up to 8 s.
        Phone.tap(list, lesson);
        return Phone.next(8000);
    }

    @Test
    public void homeworkIsListedPerTab() throws Exception {
        Activity work = homework("13800000000");
        RecyclerView todo = tab(work, 0);
        assertTrue(Phone.find(todo, "第3课") != null);
        assertTrue(StubServer.received().contains("Homework/getHomeworkList"));
        RecyclerView marked = tab(work, 2);
        assertTrue(Phone.find(marked, "第2课") != null && Phone.find(marked, "评语：思路正确，书写工整。") != null);
        assertTrue(Phone.find(marked, "90.0分") != null);
        // The expected marking time is twelve days before today at 21:00:00, so the text follows
        // the day the test runs.
        assertTrue(Phone.find(marked, "批改时间：" + java.time.LocalDate.now().minusDays(12) + " 21:00:00") != null); // when the teacher marked it
        // the child picker: each child a row, then the row for all children
        Phone.tap(work, R.id.tvRightButton);
        Phone.tap(popup(), "王小明");
        // Choosing a child reloads the list with that child's student_id, s1, in the request body.
        assertTrue(Phone.waitFor(() -> "s1".equals(TimetableJobsTest.field(StubServer.lastBody("Homework/getHomeworkList"), "student_id")), 8000));
        assertEquals("王小明", ((TextView) work.findViewById(R.id.tvRightButton)).getText().toString());
        Phone.tap(work, R.id.tvRightButton);
        Phone.tap(popup(), "全部孩子");
        // Choosing 全部孩子 sets the button to 全部.
        assertEquals("全部", ((TextView) work.findViewById(R.id.tvRightButton)).getText().toString());
    }

    @Test
    public void anAnswerWithTextPhotoVideoAndVoiceIsSubmitted() throws Exception {
        // This account has its own homework, separate from the first account's.
        Activity work = homework("13600000000");
        Phone.tap(work.findViewById(R.id.indicator), "已提交"); // nothing handed in yet
        Activity edit = open(tab(work, 0), "第4课");
        assertTrue(edit instanceof HomeWorkEditActivity);
        assertTrue(shows(edit, "朗读课文并录音，抄写本课单词各三遍。"));
        // the teacher's video shows first among the homework's media, with its play mark and length
        View teacherVideo = ((RecyclerView) edit.findViewById(R.id.recycleViewWork)).findViewHolderForAdapterPosition(0).itemView;
        assertTrue(teacherVideo.findViewById(R.id.ivPlay).isShown());
        // The length is shown as minutes and seconds, so 1'15" is 75 seconds.
        assertEquals("1'15\"", Phone.text(teacherVideo.findViewById(R.id.tv_duration)));

        ((TextView) edit.findViewById(R.id.commentContentBox)).setText("单词已抄写，课文录在视频里。");
        RecyclerView answerMedia = edit.findViewById(R.id.homeworkPhoto);
        Phone.tap(answerMedia, "+");
        Phone.tap(popup(), "从相册选择");
        // The gallery is started for a result, and its intent is kept so the result can be
        // answered below.
        Intent gallery = shadowOf(edit).getNextStartedActivityForResult().intent;
        File video = new File(RuntimeEnvironment.getApplication().getCacheDir(), "reading.mp4");
        // A small file is written so the video has a real path on disk.
        Files.write(video.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        MediaFormat format = MediaFormat.createVideoFormat("video/avc", 320, 240);
        // ShadowMediaExtractor gets an AVC 320x240 track for this path, so reading the file finds
        // a video track.
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(video.getPath()), format, new byte[]{1, 2, 3, 4, 5, 6, 7, 8});
        Intent picked = new Intent().setData(galleryPicture());
        picked.setClipData(ClipData.newRawUri("", galleryPicture()));
        // The result carries the picture as its data and as the first clip item, with the video
        // added as a second clip item.
        picked.getClipData().addItem(new ClipData.Item(Uri.fromFile(video)));
        shadowOf(edit).receiveResult(gallery, Activity.RESULT_OK, picked);
        // After the picture and the video are added, the answer's media list holds three items.
        assertEquals(3, answerMedia.getAdapter().getItemCount());
        // Starting a recording is what gives VoiceRecorder its recordPath.
        Phone.tap(edit, R.id.startRecord);
        // Robolectric's recorder writes no file: the microphone's sound goes where the app records
        java.lang.reflect.Field recording = VoiceRecorder.class.getDeclaredField("recordPath");
        recording.setAccessible(true);
        byte[] voice = "the child reads the lesson".getBytes();
        // Known bytes are written at the recorder's private recordPath so that the download can
        // later be compared with them.
        Files.write(new File((String) recording.get(VoiceRecorder.getInstance(edit))).toPath(), voice);
        Phone.tap(edit, R.id.stopRecord);

        // The toolbar's right text button submits the answer, and dialogButton confirms it in the
        // dialog.
        Phone.tap(((com.renteto.parents.x.widget.ToolbarWrapper) edit.findViewById(R.id.toolbar)).getRightTextButton());
        dialogButton("确定");
        // String.valueOf turns a missing body into "null", so the wait keeps polling until a body
        // for hw3 arrives.
        assertTrue(Phone.waitFor(() -> String.valueOf(StubServer.lastBody("Homework/updateHomeworkAnswer")).contains("\"homework_id\":\"hw3\""), 10000));
        String sent = StubServer.lastBody("Homework/updateHomeworkAnswer");
        // The body must carry the text, an answer_video url, an answer_audio url and merchant_id
        // 1.
        assertTrue(sent, sent.contains("单词已抄写，课文录在视频里。") && sent.contains("answer_video[url]") && sent.contains("answer_audio[url]")
                && sent.contains("\"merchant_id\":\"1\""));
        assertTrue(Phone.waitFor(edit::isFinishing, 8000));
        assertEquals("作业提交成功", ShadowToast.getTextOfLatestToast());
        // the lists follow without reopening the screen: 待完成 (it held only this homework) shows its empty page, 已提交 the answer
        assertTrue(Phone.waitFor(() -> !listOf(work, "1").isShown() && Phone.texts(work).contains("老师暂未给孩子布置作业"), 8000));
        RecyclerView handedIn = tab(work, 1);
        assertTrue(Phone.find(handedIn, "第4课") != null);
        // its detail shows the voice's player, which fetched the recording from the address the backend gave
        Activity detail = open(handedIn, "第4课");
        View player = detail.findViewById(R.id.answerReaderView);
        // getCachePath gives a file path, and its parent is the audio cache folder that the player
        // downloads into.
        File played = new File(CacheHelper.getCachePath("voice", MediaType.TYPE_AUDIO)).getParentFile();
        // (the cache folder is the process's: the data's own voices, .wav, may be there from an earlier test)
        java.io.FilenameFilter recorded = (dir, name) -> !name.endsWith(".wav");
        // Exactly one file without the .wav ending means the player downloaded just the recording.
        assertTrue(Phone.waitFor(() -> player.isShown() && played.listFiles(recorded).length == 1, 8000));
        // The downloaded bytes must equal the ones written at recordPath, so the voice has made
        // the full round trip.
        assertTrue(java.util.Arrays.equals(voice, Files.readAllBytes(played.listFiles(recorded)[0].toPath())));
    }

    @Test
    public void aMarkedAnswerIsRewrittenAndWaitsForTheTeacherAgain() throws Exception {
        Activity work = homework("13600000000");
        // In the 已点评 tab, the 第3课 row opens the marked answer's detail.
        Activity detail = open(tab(work, 2), "第3课");
        assertTrue(shows(detail, "发音清楚，故事完整。"));
        Phone.tap(detail, "重写");
        Activity edit = Phone.next(8000);
        assertTrue(edit instanceof HomeWorkEditActivity);
        ((TextView) edit.findViewById(R.id.commentContentBox)).setText("The cat found a new friend.");
        Phone.tap(((com.renteto.parents.x.widget.ToolbarWrapper) edit.findViewById(R.id.toolbar)).getRightTextButton());
        dialogButton("确定");
        // hw4 is the homework id sent with the rewritten answer.
        assertTrue(Phone.waitFor(() -> String.valueOf(StubServer.lastBody("Homework/updateHomeworkAnswer")).contains("\"homework_id\":\"hw4\""), 10000));
        // A fresh sign-in reloads the lists, and the rewritten lesson now sits in the 已提交 tab.
        RecyclerView handedIn = tab(homework("13600000000"), 1);
        assertTrue(Phone.find(handedIn, "第3课") != null);
    }

    @Test
    public void aSubmittedHomeworkShowsTheTeachersRating() throws Exception {
        Activity work = homework("13800000000");
        Activity detail = open(tab(work, 2), "第2课");
        assertTrue(detail instanceof HomeWorkCommitedDetailsActivity);
        assertTrue(shows(detail, "思路正确，书写工整。"));
        assertTrue(Phone.texts(detail).containsAll(java.util.Arrays.asList("已完成，第11页第3题用了画线段图的方法。", "90.0分", "李明")));
        // The detail was loaded by a getHomeworkInfo request for hw1.
        assertTrue(StubServer.lastBody("Homework/getHomeworkInfo").contains("\"homework_id\":\"hw1\""));
        // the answer shows its video beside its picture
        assertEquals(2, ((RecyclerView) detail.findViewById(R.id.recycleViewAnswer)).getAdapter().getItemCount());
    }

    @Test
    public void aMarkedAnswerPlaysTheTeachersVoiceComment() throws Exception {
        Activity detail = open(tab(homework("13600000000"), 2), "第3课");
        View ask = detail.findViewById(R.id.askReaderView);
        View comment = detail.findViewById(R.id.commentReaderView);
        File voices = new File(CacheHelper.getCachePath("voice", MediaType.TYPE_AUDIO)).getParentFile();
        // the homework's voice (12 s) and the teacher's voice comment (20 s) came from the backend, 8000 bytes a second
        File said = new File(voices, (StubServer.baseUrl() + "audio/comment_ha2.wav").hashCode() + "_comment_ha2.wav");
        // 44 + 20 * 8000 is a WAV header plus twenty seconds at 8000 bytes a second, 160044 bytes,
        // so the length check means the comment has fully downloaded.
        assertTrue(Phone.waitFor(() -> ask.isShown() && comment.isShown() && said.length() == 44 + 20 * 8000, 8000));
        assertTrue(Phone.texts(ask).contains("12s") && Phone.texts(comment).contains("20s"));
        // ShadowMediaPlayer needs media info for a path before it can prepare it; 20000 ms matches
        // the 20 s comment, and 0 is the preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(said.getPath()), new ShadowMediaPlayer.MediaInfo(20000, 0));
        // a tap plays it once the player holds the file
        assertTrue(Phone.waitFor(() -> {
            // The tap is repeated on each poll until the player reports that it is playing.
            Phone.tap(comment);
            return VoiceRecorder.getInstance(detail).isPlaying();
        }, 5000));
    }

    @Test
    public void homeworkPhotosOpenFullScreenAndSave() throws Exception {
        Activity work = homework("13800000000");
        Activity detail = open(tab(work, 2), "第2课");
        RecyclerView photos = detail.findViewById(R.id.recycleViewWork);
        // The first photo's row must be bound before it can be tapped.
        assertTrue(Phone.waitFor(() -> photos.findViewHolderForAdapterPosition(0) != null, 8000));
        Phone.tap(photos.findViewHolderForAdapterPosition(0).itemView);
        Activity viewer = Phone.next(8000);
        assertTrue(viewer instanceof WorkPhotoViewActivity);
        // The page counter 1/1 shows the homework has one photo.
        assertTrue(shows(viewer, "1/1"));
        ViewPager pager = viewer.findViewById(R.id.pager);
        View photo = pager.getChildAt(0).findViewById(R.id.photoView);
        Phone.reach(photo);
        // A long click on the photo brings up the dialog with 保存.
        photo.performLongClick();
        dialogButton("保存");
        // The toast is awaited rather than read at once, allowing up to 10 s for the save to
        // finish.
        assertTrue(Phone.waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()), 10000));
    }
}
