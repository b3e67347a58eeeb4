/*
 * Robolectric tests check the app's manifest launch entry, its resource ids and its ad layouts and
 * attributes against the generated R class. One application context, held in a field, serves all
 * four tests. The launch intent drives both the activity setup and the ActivityInfo lookup.
 */
package com.valvovan.bb;

import static org.junit.Assert.*;

import android.content.pm.*;
import android.view.*;
import com.unity3d.player.UnityPlayerActivity;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private final android.content.Context app = RuntimeEnvironment.getApplication();

    @Test
    public void start() throws Exception {
        PackageManager pm = app.getPackageManager();
        android.content.Intent launch = pm.getLaunchIntentForPackage("com.valvovan.bb");
        // The launch intent's component must equal the one of the activity Robolectric builds and
        // sets up from it.
        assertEquals(launch.getComponent(),
                Robolectric.buildActivity(UnityPlayerActivity.class, launch).setup().get().getComponentName());
        // GET_META_DATA is what fills applicationInfo.metaData, which the last check reads.
        ActivityInfo info = pm.getActivityInfo(launch.getComponent(), PackageManager.GET_META_DATA);
        assertEquals(R.style.UnityThemeSelector, info.getThemeResource());
        assertEquals("bb", info.loadLabel(pm));
        assertEquals(R.drawable.app_icon, info.getIconResource());
        assertEquals(1, info.applicationInfo.metaData.getInt("com.google.android.gms.version"));
    }

    @Test
    public void idsKept() throws Exception {
        for (Class<?> type : R.class.getClasses()) {
            // R.styleable is skipped because its fields are int arrays and attribute indexes, not
            // resource ids.
            for (Field field : type == R.styleable.class ? new Field[0] : type.getFields()) {
                // For example, "com.valvovan.bb:id/x" becomes "com_valvovan_bb:id/x", so each
                // field must resolve to the resource of its own type and name.
                assertEquals("com_valvovan_bb:" + type.getSimpleName() + "/" + field.getName(),
                        app.getResources().getResourceName(field.getInt(null)).replace('.', '_'));
            }
        }
    }

    @Test
    public void unityAdsScreens() {
        LayoutInflater inflater = LayoutInflater.from(app);
        assertTrue(inflater.inflate(R.layout.unityads_view_video_paused, null) instanceof ViewGroup);
        ViewGroup play = (ViewGroup) inflater.inflate(R.layout.unityads_view_video_play, null);
        // Passing play as root attaches the pause button, so its ids become findable in play.
        inflater.inflate(R.layout.unityads_button_pause, play);
        String kinds = "";
        // Each id in this range must exist in play, or findViewById returns null and the test
        // throws.
        for (int id = R.id.unityAdsMuteButtonSpeakerWaves; id <= R.id.unityAdsAudioToggleView; id++) {
            kinds += play.findViewById(id).getClass().getSimpleName() + " ";
        }
        assertEquals("ImageView ImageView ImageButton VideoView TextView TextView GridLayout TextView TextView"
                + " TextView GridLayout ", kinds);
    }

    @Test
    public void adAttributes() {
        android.content.res.TypedArray attrs = app.obtainStyledAttributes(Robolectric.buildAttributeSet()
                .addAttribute(R.attr.adSize, "a").addAttribute(R.attr.adSizes, "b")
                .addAttribute(R.attr.adUnitId, "c").build(), R.styleable.AdsAttrs);
        // Each styleable index must pick its own attribute, so the values join as "a", "b", "c".
        assertEquals("abc", attrs.getString(R.styleable.AdsAttrs_adSize)
                + attrs.getString(R.styleable.AdsAttrs_adSizes) + attrs.getString(R.styleable.AdsAttrs_adUnitId));
    }
}
