package net.mitalix.babykon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import net.mitalix.babykon.model.SortModel;
import net.mitalix.babykon.utils.CharacterParser;
import net.mitalix.babykon.utils.Constant;
import net.mitalix.babykon.utils.MD5;
import net.mitalix.babykon.utils.PinyinComparator;
import net.mitalix.babykon.utils.QrCodeUtil;
import net.mitalix.babykon.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The rules that the jobs rest on in the utils classes. */
@RunWith(RobolectricTestRunner.class)
public class UtilsRulesTest {
    @Test
    public void temperatureConversionMatchesTheWarningLadderBothWays() {
        assertEquals(99.0f, Utils.celsiusToFahrenheit(37.2f), 0.05f);
        for (int i = 0; i < Constant.WANING_TEMP[0].length; i++) {
            assertEquals(Constant.WANING_TEMP[0][i], Utils.fahrenheitToCelsius(Constant.WANING_TEMP[1][i]), 0.05f);
        }
    }

    @Test
    public void passwordDigestIsLowerCaseHexMd5() {
        assertEquals("e10adc3949ba59abbe56e057f20f883e", MD5.getMD5("123456".getBytes()));
    }

    @Test
    public void contactsSortByPinyinWithOthersLast() {
        CharacterParser parser = CharacterParser.getInstance();
        assertEquals("zhangsan", parser.getSelling("张三"));
        List<SortModel> models = new ArrayList<>();
        for (String letters : Arrays.asList("#", "Z", "L", "A")) {
            SortModel model = new SortModel();
            model.setSortLetters(letters);
            models.add(model);
        }
        Collections.sort(models, new PinyinComparator());
        assertEquals("A", models.get(0).getSortLetters());
        assertEquals("Z", models.get(2).getSortLetters());
        assertEquals("#", models.get(3).getSortLetters());
    }

    @Test
    public void qrImageDecodesBackToTheShareText() throws Exception {
        String text = "{\"share_user_id\":\"u1\", \"babyid\":\"b1\"}";
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "qr.png");
        assertTrue(QrCodeUtil.createQRImage(text, 400, 400, null, file.getPath()));

        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        BinaryBitmap binary = new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)));
        assertEquals(text, new QRCodeReader().decode(binary).getText());
    }
}
