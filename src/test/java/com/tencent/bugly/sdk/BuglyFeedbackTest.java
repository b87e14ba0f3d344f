package com.tencent.bugly.sdk;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;
import android.view.View;

import com.tencent.bugly.sdk.listener.Callback;
import com.tencent.bugly.sdk.ui.BuglyDialog;
import com.tencent.bugly.sdk.utils.FileUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class BuglyFeedbackTest {

    private StubServer server;
    private Activity activity;

    @Before
    public void setUp() {
        server = StubServer.start(0);
        System.setProperty("miyuan.server", server.baseUrl());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        System.clearProperty("miyuan.server");
        server.stop();
    }

    @Test
    public void submitSendsZipWithReportAndDeviceDetails() throws Exception {
        BuglyExample.submitReport(activity, "Mail tab stays empty", "12345");
        shadowOf(getMainLooper()).idle();
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        for (int i = 0; i < 300 && server.reports().isEmpty(); i++)
            Thread.sleep(100);
        assertEquals(1, server.reports().size());
        Properties props = new Properties();
        ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(server.reports().get(0)));
        for (ZipEntry e = zip.getNextEntry(); e != null; e = zip.getNextEntry())
            if (e.getName().equals("bug.properties"))
                props.load(zip);
        assertEquals("Mail tab stays empty", props.getProperty("bug_desc"));
        assertEquals("12345", props.getProperty("bug_creator"));
        assertEquals("com.valnevo.miyuan", props.getProperty("app_pkg"));
        assertEquals(Build.MODEL, props.getProperty("build_model"));
        assertEquals(String.valueOf(Build.VERSION.SDK_INT), props.getProperty("build_version_sdk"));
        assertTrue(props.getProperty("hw_screen"), props.getProperty("hw_screen").matches("\\d+x\\d+"));
        assertTrue(props.containsKey("rom_fingerprint") && props.containsKey("net_type")
                && props.containsKey("tel_phone_type"));
    }

    @Test
    public void cancelDeletesWhatWasGathered() {
        BuglyDialog dialog = BuglyFeedback.getInstance().show(activity);
        File store = new File(FileUtils.getInstance().getStorePath(activity));
        assertNotEquals(0, store.list().length); // the screenshot

        dialog.getEtDesc().getRootView().findViewById(android.R.id.button2).performClick();
        shadowOf(getMainLooper()).idle();

        assertEquals(0, store.list().length);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(server.reports().isEmpty());
    }

    @Test
    public void afterDestroyHookReopensAFreshDialog() {
        final BuglyDialog[] reopened = new BuglyDialog[1];
        BuglyDialog first = BuglyFeedback.getInstance().setCallback(new Callback() {
            @Override
            public void doBeforeShow() {
            }

            @Override
            public void doAfterDestroy() {
                reopened[0] = BuglyFeedback.getInstance().show(activity);
            }
        }).show(activity);
        first.getEtDesc().getRootView().findViewById(android.R.id.button2).performClick();
        shadowOf(getMainLooper()).idle();

        assertNotSame(first, reopened[0]);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertSame(reopened[0], BuglyFeedback.getInstance().show(activity)); // still the shared one
        reopened[0].getEtDesc().getRootView().findViewById(android.R.id.button2).performClick();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void noticeTextOpensThePrivacyNotice() {
        BuglyDialog dialog = BuglyFeedback.getInstance().show(activity);
        ArrayList<View> found = new ArrayList<View>();
        dialog.getEtDesc().getRootView().findViewsWithText(found, "示例", View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        shadowOf(getMainLooper()).idle();

        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        found.clear();
        notice.getWindow().getDecorView().findViewsWithText(found, "隐私声明", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
        notice.cancel();
        dialog.getEtDesc().getRootView().findViewById(android.R.id.button2).performClick();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void shakePastThresholdOpensDialog() {
        ShadowSensorManager sensors = shadowOf((SensorManager) activity.getSystemService(Context.SENSOR_SERVICE));
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        sensors.addSensor(accelerometer);
        BuglyExample.startShake(activity, "12345");

        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(accelerometer).setValues(new float[] {0.3f, 0.2f, 9.8f}).build());
        assertNull(ShadowDialog.getLatestDialog());

        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(accelerometer).setValues(new float[] {25f, 18f, 30f}).build());
        shadowOf(getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        BuglyDialog dialog = BuglyFeedback.getInstance().show(activity); // the open one
        assertEquals("12345", dialog.getEtAccount().getText().toString());
        assertTrue(sensors.getListeners().isEmpty()); // paused while the dialog is open

        dialog.getEtDesc().getRootView().findViewById(android.R.id.button2).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(1, sensors.getListeners().size()); // listening again
        BuglyFeedbackShake.getInstance().stop();
        assertTrue(sensors.getListeners().isEmpty());
    }
}
