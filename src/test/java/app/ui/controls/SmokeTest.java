package app.ui.controls;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.attendance.R;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void app() {
        assertNotNull(UiThreadHelper.sGetApp());
        assertEquals("OK", DimensionUtil.getString(R.string.rg_n5163, ""));
        assertNotNull(DimensionUtil.getDrawable(R.drawable.info_icon));
        assertTrue(UiThreadHelper.sIsUiThread());
    }
}
