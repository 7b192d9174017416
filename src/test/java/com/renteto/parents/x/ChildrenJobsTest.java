/*
 * Robolectric tests that drive the app's children screens against StubServer. Each test signs a
 * parent in, opens the mine tab's children function, and then checks the list, the add form or the
 * edit screen. The checks look at what each screen shows and at the last request bodies the
 * backend received. The static helpers hold the shared steps. mineFunction reaches a screen from
 * the mine tab. fillIn and pickSchool go through a sub-screen and then call answer, because a
 * finished screen's result reaches its caller in these tests only when answer hands it over. post
 * puts data into the backend before the app reads it.
 */
package com.renteto.parents.x;

import static com.renteto.parents.x.Phone.popup;
import static com.renteto.parents.x.Phone.shows;
import static com.renteto.parents.x.Phone.signedInMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.ListView;
import android.widget.TextView;

import com.renteto.parents.x.student.ui.AddChildActivity;
import com.renteto.parents.x.student.ui.EditChildActivity;
import com.renteto.parents.x.student.ui.MyChildrenActivity;
import com.renteto.parents.x.wrapper.UserSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.imageio.ImageIO;

import server.StubServer;

/** Jobs CH1-CH3: list, pick, add and edit children. Its static helpers serve the other job tests of this area. */
@RunWith(RobolectricTestRunner.class)
public class ChildrenJobsTest {
    /** Posts a request to the backend as another client of it would. */
    static void post(String path, String json) throws Exception {
        // The URL is the backend base plus path, so callers give paths without a leading slash, as
        // in "app/goods/Goods/addStudent".
        HttpURLConnection http = (HttpURLConnection) new URL(StubServer.baseUrl() + path).openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/json");
        // Closing the stream in try-with-resources completes the body before getResponseCode sends
        // the request and reads the answer.
        try (OutputStream out = http.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        // Any status other than 200 fails here, so a seeding request the backend refuses stops the
        // test before any screen check.
        assertEquals(200, http.getResponseCode());
    }

    /** Taps a function of the mine tab's list (from the backend) and returns the screen it opens. */
    static Activity mineFunction(Activity main, String name) throws Exception {
        // The mine tab must be on screen first, because the function is then found by its shown
        // text.
        Phone.tap(main, R.id.main_tab_mine);
        Phone.tap(main, name);
        // The function list is loaded from the backend, so the wait for the new screen allows 8000
        // rather than the shorter bounds used for finishing screens.
        return Phone.next(8000);
    }

    /** Types a value into a sub-screen of the form and saves it; the form gets the sub-screen's answer. */
    static void fillIn(Activity form, int row, int field, String value) throws Exception {
        Phone.tap(form, row);
        // The editor is the screen the row opens, and the field id is looked up on that screen,
        // not on the form.
        Activity editor = Phone.next(8000);
        ((TextView) editor.findViewById(field)).setText(value);
        Phone.tap(editor, R.id.save);
        // Save only finishes the editor with a result; without answer the form would never receive
        // the typed value.
        answer(form, editor);
    }

    /** Hands a finished screen's result to the screen that started it, as the system does. */
    static void answer(Activity caller, Activity called) {
        // Waits until the called screen is finishing so its result code and intent are final; the
        // test fails if it is still open after 5000.
        assertTrue(Phone.waitFor(called::isFinishing, 5000));
        // The called screen's own starting intent is passed as the request, so the caller can
        // match the result to what it started.
        shadowOf(caller).receiveResult(called.getIntent(), shadowOf(called).getResultCode(), shadowOf(called).getResultIntent());
    }

    /** Confirms the picker dialog on screen (its wheels as they stand). */
    static void confirmPicker() {
        // Taps the text 确定 in the latest dialog's window, leaving each wheel at the value it
        // already shows.
        Phone.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
    }

    /** Picks a school from the schools screen (the backend's list). */
    static void pickSchool(Activity form, String name) throws Exception {
        Phone.tap(form, R.id.childSchoolContainer);
        Activity schools = Phone.next(8000);
        // Fails unless the backend's school list holds the name.
        assertTrue(shows(schools, name));
        Phone.tap(schools, name);
        // Only a schools screen that finishes on the tap has a result to hand back; otherwise the
        // form is left as it is.
        if (schools.isFinishing()) answer(form, schools);
    }

    /** A picture file as the phone's gallery would hand it over. */
    static Uri galleryPicture() throws Exception {
        // The file goes into the app's cache directory so the app can read it back through a file
        // Uri.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "gallery.png");
        // Writes a real 32×32 RGB PNG with ImageIO, so whatever decodes the picked picture gets a
        // valid image.
        ImageIO.write(new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB), "png", file);
        return Uri.fromFile(file);
    }

    @Test
    public void childrenAreListedAndOneIsOpened() throws Exception {
        // The phone number chooses the parent; this parent already has a child, 王小明, on the
        // backend.
        Activity main = signedInMain("13800000000");
        Activity children = mineFunction(main, "我的孩子");
        assertTrue(children instanceof MyChildrenActivity);
        assertTrue(shows(children, "王小明"));
        // The list request must carry the signed-in parent's id, p1.
        assertTrue(StubServer.lastBody("app/goods/Goods/getStudentList").contains("\"parent_id\":\"p1\""));
        ListView list = children.findViewById(R.id.childrenList);
        // The first row of the list opens that child in the edit screen.
        Phone.tap(list.getChildAt(0));
        Activity edit = Phone.next(8000);
        assertTrue(edit instanceof EditChildActivity);
        assertTrue(shows(edit, "徐汇区第一中心小学"));
        assertTrue(shows(edit, "母亲")); // the signed-in mother's relation to the child
    }

    @Test
    public void aChildIsAddedWithEveryField() throws Exception {
        // A second parent with no children, as the empty-list text checked next shows.
        Activity main = signedInMain("13510100002");
        Activity children = mineFunction(main, "我的孩子");
        assertTrue(shows(children, "还没有添加孩子"));
        Phone.tap(children, "添加");
        Activity form = Phone.next(8000);
        assertTrue(form instanceof AddChildActivity);

        Phone.tap(form, R.id.childHeadContainer);
        Phone.tap(popup(), "从相册选择");
        // The form's gallery request is taken from the shadow rather than run, and receiveResult
        // below plays the gallery's answer: RESULT_OK with the picture's Uri as data.
        Intent gallery = shadowOf(form).getNextStartedActivityForResult().intent;
        shadowOf(form).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(galleryPicture()));
        fillIn(form, R.id.childNameContainer, R.id.childName, "王小红");
        Phone.tap(form, R.id.childSexContainer);
        // Choosing 女 is sent as "sex":"2", which the request check below expects.
        Phone.tap(popup(), "女");
        Phone.tap(form, R.id.childBirthdayContainer);
        confirmPicker();
        Phone.tap(form, R.id.childRelationContainer);
        // The relation popup is confirmed with the choice it opens on.
        Phone.tap(popup(), "确定");
        pickSchool(form, "上海市实验小学");
        Phone.tap(form, R.id.childGradeContainer);
        confirmPicker();
        fillIn(form, R.id.phoneContainer, R.id.childPhone, "13811112222");
        fillIn(form, R.id.guardianContainer, R.id.childGuardian, "王丽");

        Phone.tap(form, R.id.addChild);
        assertTrue(Phone.waitFor(form::isFinishing, 8000));
        String sent = StubServer.lastBody("app/goods/Goods/addStudent");
        // One assertion with the body as its message, so a failure prints everything that was
        // sent.
        assertTrue(sent, sent.contains("\"name\":\"王小红\"") && sent.contains("\"sex\":\"2\"") && sent.contains("\"student_school_id\":\"sc1\"")
                && sent.contains("\"telephone\":\"13811112222\"") && sent.contains("\"contacter\":\"王丽\""));
        // The form has finished; handing its result to the list makes the list show the new child.
        answer(children, form);
        assertTrue(shows(children, "王小红"));
    }

    @Test
    public void aFormWithoutAvatarIsRefused() throws Exception {
        // Nothing is filled in, so the missing avatar is what the form reports when asked to add.
        Activity main = signedInMain("13800000000");
        Activity children = mineFunction(main, "我的孩子");
        Phone.tap(children, "添加");
        Activity form = Phone.next(8000);
        Phone.tap(form, R.id.addChild);
        assertEquals(form.getString(R.string.toast_empty_child_avatar), ShadowToast.getTextOfLatestToast());
        // received() lists the paths the backend got; addStudent must not be among them.
        assertTrue(!StubServer.received().contains("app/goods/Goods/addStudent"));
    }

    @Test
    public void fieldsAreEditedOneByOne() throws Exception {
        Activity main = signedInMain("13510100003");
        // Seeds the child through the backend for the signed-in parent, so the list already holds
        // it when the screen opens.
        post("app/goods/Goods/addStudent", "{\"parent_id\":\"" + UserSession.getParentId() + "\",\"name\":\"赵小川\",\"sex\":\"1\",\"birthday\":\"2015-05-05\","
                + "\"avatar\":\"img/student_zhao.png\",\"relation\":\"1\",\"telephone\":\"13510100003\",\"contacter\":\"赵刚\","
                + "\"student_school_id\":\"sc2\",\"student_school_name\":\"徐汇区第一中心小学\",\"grade\":\"三年级\"}");
        Activity children = mineFunction(main, "我的孩子");
        assertTrue(shows(children, "赵小川"));
        ListView list = children.findViewById(R.id.childrenList);
        Phone.tap(list.getChildAt(0));
        Activity edit = Phone.next(8000);

        fillIn(edit, R.id.childNameContainer, R.id.childName, "赵小山");
        // Each sub-screen's save sends editStudent at once, with no submit step on the edit
        // screen.
        assertTrue(StubServer.lastBody("app/goods/Goods/editStudent").contains("\"name\":\"赵小山\""));
        assertTrue(shows(edit, "赵小山"));
        Phone.tap(edit, R.id.childSexContainer);
        Phone.tap(popup(), "女");
        // Popup edits reach the backend asynchronously, hence the wait instead of a direct check.
        assertTrue(Phone.waitFor(() -> StubServer.lastBody("app/goods/Goods/editStudent").contains("\"sex\":\"2\""), 5000));
        pickSchool(edit, "上海市实验小学");
        assertTrue(Phone.waitFor(() -> StubServer.lastBody("app/goods/Goods/editStudent").contains("\"student_school_id\":\"sc1\""), 5000));
        fillIn(edit, R.id.guardianContainer, R.id.childGuardian, "赵敏");
        assertTrue(StubServer.lastBody("app/goods/Goods/editStudent").contains("\"contacter\":\"赵敏\""));

        // Back finishes the edit screen; its result handed to the list shows the renamed child.
        edit.onBackPressed();
        answer(children, edit);
        assertTrue(shows(children, "赵小山"));
    }
}
