package com.soldenor.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

import javax.imageio.ImageIO;

/**
 * A watch face is described in XML; DialConvertTool turns it and its images into the watch's binary
 * dial file. A watch-face image on its own is compressed and decompressed through WatchFaceImageUtil.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class DialConvertToolTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private static Bitmap smallFace() {
        Bitmap bitmap = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 3; y++) {
            for (int x = 0; x < 4; x++) {
                bitmap.setPixel(x, y, Color.argb(255, 60 * x, 80 * y, 200));
            }
        }
        return bitmap;
    }

    @Test
    public void dialXmlWithAStaticImageBecomesTheBinaryDial() throws Exception {
        File png = new File(context.getExternalFilesDir(null), "face.png");
        BufferedImage image = new BufferedImage(4, 3, BufferedImage.TYPE_INT_ARGB);
        for (int y = 0; y < 3; y++) {
            for (int x = 0; x < 4; x++) image.setRGB(x, y, 0xFF0000C8 | (60 * x) << 16 | (80 * y) << 8);
        }
        ImageIO.write(image, "png", png);
        File xml = new File(context.getCacheDir(), "dial.xml");
        Files.write(xml.toPath(), ("<dial title=\"test\" version=\"1\">"
                + "<static_img position=\"1 2\" img_names=\"/face.png\" center=\"3 4\"/></dial>").getBytes());
        File bin = new File(context.getCacheDir(), "dial.bin");

        new DialConvertTool().convertXmlToOutput(context, false, xml.getPath(), bin.getPath());

        ByteBuffer dial = ByteBuffer.wrap(Files.readAllBytes(bin.toPath())).order(ByteOrder.LITTLE_ENDIAN);
        // header: one view, of type 0 (static image), right after the 204 fixed bytes
        assertEquals(1, dial.get(172));
        assertEquals(0, dial.get(204));
        // the static image record: position, then center
        assertEquals(1, dial.getShort(205));
        assertEquals(2, dial.getShort(207));
        assertEquals(3, dial.getShort(209));
        assertEquals(4, dial.getShort(211));
        // the image section carries the 4x3 image's compressed block
        assertTrue(indexOf(dial.array(), new byte[]{4, 0, 0, 0, 3, 0, 0, 0}) > 205);
    }

    @Test
    public void aSecondDialHoldsOnlyItsOwnImage() throws Exception {
        File png = new File(context.getExternalFilesDir(null), "face.png");
        BufferedImage image = new BufferedImage(4, 3, BufferedImage.TYPE_INT_ARGB);
        ImageIO.write(image, "png", png);
        Files.copy(png.toPath(), new File(context.getExternalFilesDir(null), "face2.png").toPath(),
                java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        File first = convert("<dial title=\"a\"><static_img position=\"1 2\" img_names=\"/face.png\" center=\"3 4\"/></dial>");
        File second = convert("<dial title=\"b\"><static_img position=\"1 2\" img_names=\"/face2.png\" center=\"3 4\"/></dial>");

        assertEquals(first.length(), second.length());
    }

    @Test
    public void aDialWithoutTitleOrPreviewNamesNeither() throws Exception {
        ByteBuffer dial = ByteBuffer.wrap(Files.readAllBytes(convert("<dial version=\"1\"></dial>").toPath()))
                .order(ByteOrder.LITTLE_ENDIAN);

        assertTrue(dial.get(0) >= '0' && dial.get(0) <= '9');
        assertEquals(0, dial.getShort(36));
    }

    @Test
    public void anArcLabelColourWithFullAlphaIsTaken() throws Exception {
        byte[] dial = Files.readAllBytes(convert("<dial title=\"t\"><arc_label color=\"FF112233\" bind_data=\"1\"/></dial>").toPath());

        assertEquals(6, dial[204]);
    }

    @Test
    public void anArcLabelWithPlainTextAndNoBindingIsTaken() throws Exception {
        byte[] dial = Files.readAllBytes(convert("<dial title=\"t\"><arc_label text=\"Hi\" font_size=\"20\"/></dial>").toPath());

        assertEquals(6, dial[204]);
    }

    private File convert(String xmlText) throws Exception {
        File xml = new File(context.getCacheDir(), "dial.xml");
        Files.write(xml.toPath(), xmlText.getBytes());
        File bin = File.createTempFile("dial", ".bin", context.getCacheDir());
        new DialConvertTool().convertXmlToOutput(context, false, xml.getPath(), bin.getPath());
        return bin;
    }

    @Test
    public void aCompressedFaceImageDecompressesToTheSamePixels() throws Exception {
        WatchFaceImageUtil util = WatchFaceImageUtil.getInstance();
        util.initWatchFaceImageData(context);
        AtomicReference<File> compressed = new AtomicReference<>();
        AtomicReference<Bitmap> restored = new AtomicReference<>();
        util.setOnWatchOnclickListener(new OnWatchFaceImageListener() {
            @Override
            public void compressRets(int srcType, int errorCode, int tileWidth, byte[] bytes, File file) {
                assertEquals(0, errorCode);
                compressed.set(file);
            }

            @Override
            public void deCompressRets(int srcType, int errorCode, DecompressRet2 imageInfo, Bitmap bitmap) {
                assertEquals(4, imageInfo.getWidth());
                restored.set(bitmap);
            }
        });
        Bitmap face = smallFace();

        WatchFaceImageUtil.compress(face);
        assertNotNull(compressed.get());
        WatchFaceImageUtil.decompress(context, compressed.get());
        long until = System.currentTimeMillis() + 5000;
        while (restored.get() == null && System.currentTimeMillis() < until) Thread.sleep(10);

        Bitmap back = restored.get();
        assertNotNull(back);
        for (int y = 0; y < 3; y++) {
            for (int x = 0; x < 4; x++) {
                assertEquals(face.getPixel(x, y), back.getPixel(x, y));
            }
        }
    }

    private static int indexOf(byte[] data, byte[] part) {
        outer:
        for (int i = 0; i + part.length <= data.length; i++) {
            for (int j = 0; j < part.length; j++) {
                if (data[i + j] != part[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}
