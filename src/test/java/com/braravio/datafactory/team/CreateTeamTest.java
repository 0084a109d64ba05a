/*
 * Drives the create-team screen end to end against the test server. A licence photo is captured
 * through the picture screen, uploaded and confirmed, and then the form is filled. A first submit
 * with a name the server already holds is refused, and a second submit with a padded new name
 * succeeds. After the screen finishes, the API is queried directly to check three things: the
 * stored name is trimmed, the licence is stored without its bucket prefix, and the user's team
 * status has moved to 1.
 */
package com.braravio.datafactory.team;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.braravio.datafactory.R;
import com.braravio.datafactory.api.ApiService;
import com.braravio.datafactory.bean.TeamInfoByUserBean;
import com.braravio.datafactory.bean.TeamInformationReq;
import com.braravio.datafactory.mine.ui.CreateTeamActivity;
import com.braravio.datafactory.mine.ui.PictureActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CreateTeamTest extends TeamTestCase {

    @Test
    public void createsATeamWithALicencePhotoAfterATakenNameIsRefused() throws Exception {
        signIn("13800000003");
        CreateTeamActivity create = startActivity(CreateTeamActivity.class,
                new Intent().putExtra("is_apply", false));
        // The create button starts disabled and is checked enabled again only after the licence,
        // name, intro, leader name and area have all been set.
        assertFalse(create.findViewById(R.id.btn_create_team).isEnabled());

        // The licence: camera, photo taken, compressed and uploaded.
        click(create, R.id.tv_team_picture);
        PictureActivity picture = startActivity(PictureActivity.class, awaitStarted());
        // Permissions are granted once the picture screen is open, so the camera option picked
        // from its dialog finds them already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE);
        click(picture, R.id.select_ll);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_take).performClick();
        // A one-element array lets the await lambda keep the captured intent, since a lambda can
        // only capture effectively final locals.
        ShadowActivity.IntentForResult[] camera = new ShadowActivity.IntentForResult[1];
        // Polls because the capture intent can start after the dialog click; each call consumes
        // one started intent, so any other intent is passed over until an image-capture one
        // appears.
        await(() -> (camera[0] = shadowOf(picture).getNextStartedActivityForResult()) != null
                && MediaStore.ACTION_IMAGE_CAPTURE.equals(camera[0].intent.getAction()));
        Uri output = camera[0].intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The camera writes the photo into the file behind the Uri it was given.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 40x30 bitmap encoded as PNG gives real image bytes, and the exact bytes are kept to
        // compare byte for byte with the uploaded object.
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        byte[] photo = png.toByteArray();
        // The photo is written under the app's external pictures directory with the Uri's last
        // segment as its name, where the screen then reads it.
        Files.write(new File(picture.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                output.getLastPathSegment()).toPath(), photo);
        // Delivering RESULT_OK for the same capture intent is what makes the screen pick up the
        // file and upload it.
        shadowOf(picture).receiveResult(camera[0].intent, Activity.RESULT_OK, new Intent());
        // The expected key joins a fixed prefix with the photo's file name, so a photo named a.jpg
        // is expected at datafactory/license/1003/a.jpg.
        String key = "datafactory/license/1003/" + output.getLastPathSegment();
        await(() -> server.object(key) != null);
        assertArrayEquals(photo, server.object(key));
        assertTrue(picture.findViewById(R.id.btn_sure).isEnabled());
        click(picture, R.id.btn_sure);
        assertTrue(picture.isFinishing());

        type(create, R.id.edit_team_name, "晨光采集队");
        type(create, R.id.edit_team_intro, "方言采集");
        type(create, R.id.tv_mine_name, "王芳");
        click(create, R.id.tv_team_area);
        // Confirming the area dialog with its default choice is enough to fill the area field.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        assertTrue(create.findViewById(R.id.btn_create_team).isEnabled());

        click(create, R.id.btn_create_team);
        // The first name is already taken on the server, so the screen shows the already-exists
        // toast and stays open.
        await(() -> create.getString(R.string.team_name_already_exists).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(create.isFinishing());

        // Leading and trailing spaces are typed on purpose, because the stored name checked below
        // must have none.
        type(create, R.id.edit_team_name, "  新星采集队 ");
        click(create, R.id.btn_create_team);
        await(create::isFinishing);
        assertEquals(create.getString(R.string.new_create_team_apply_success), ShadowToast.getTextOfLatestToast());
        ApiService api = api();
        TeamInfoByUserBean team = api.getTeamInfoByUser().blockingFirst().data;
        assertEquals("新星采集队", team.teamName);
        TeamInformationReq req = new TeamInformationReq();
        req.teamId = team.id;
        // The stored licence is the key minus its leading datafactory/ segment, so a.jpg is
        // expected as license/1003/a.jpg.
        assertEquals(key.substring("datafactory/".length()),
                api.getTeamInformation(req).blockingFirst().data.teamLicense);
        // teamStatus 1 is the pending state after an application; the other tests read 2 after a
        // refusal and 0 with no team.
        assertEquals(1, api.getUserInfo().blockingFirst().data.teamStatus);
    }
}
