/*
 * Converts a dial described in an XML file into a binary file, acting as its own SAX handler.
 * convertXmlToOutput stores the context, mode flag and paths, sets up image data, then parses the
 * file with this object. startElement builds one view object for each recognised element and
 * registers it on the shared header with a numeric type code. In video mode, imgs elements are
 * buffered and attached to the open sequence when its closing tag arrives. The closing dial tag
 * triggers writeDataToBin, which writes the header, every view and then the image data to outPath.
 */
package com.soldenor.utils;

import android.content.Context;
import android.util.Log;

import com.soldenor.view.DialArcLabel;
import com.soldenor.view.DialArcProgress;
import com.soldenor.view.DialBoxProgress;
import com.soldenor.view.DialClick;
import com.soldenor.view.DialDigitalImg;
import com.soldenor.view.DialHeader;
import com.soldenor.view.DialKaleidoscope;
import com.soldenor.view.DialLabel;
import com.soldenor.view.DialOptionImg;
import com.soldenor.view.DialRotateImg;
import com.soldenor.view.DialSequenceImg;
import com.soldenor.view.DialStaticImg;
import com.soldenor.view.DialVideo;
import com.soldenor.view.Imgs;
import com.soldenor.view.ObjectData;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class DialConvertTool extends DefaultHandler {
  private static final String TAG = "DialConvertTool";
  private String inFile;
  private String outPath;
  private Context mContext;
  private boolean isVideo = false;
  /**
   * Sequence that is currently open. It is set when a sequence_img starts in video mode and
   * cleared when that element ends.
   */
  private DialSequenceImg curSeq = null;
  /**
   * Buffer of imgs elements seen since the latest sequence_img start. Its contents are handed to
   * curSeq only in endElement.
   */
  private List<Imgs> subImgs = new ArrayList<>();
  /**
   * Created once with the instance and never replaced, not even by convertXmlToOutput. Its view
   * list fixes both the offset sums and the write order in writeDataToBin.
   */
  private DialHeader header = new DialHeader();
  /**
   * Numeric type codes passed to header.addView together with each parsed view.
   */
  private static final int DIAL_STATIC_IMG_TYPE = 0;
  private static final int DIAL_SEQUENCE_IMG_TYPE = 1;
  private static final int DIAL_ROTATE_IMG_TYPE = 2;
  private static final int DIAL_OPTION_IMG_TYPE = 3;
  private static final int DIAL_DIGITAL_IMG_TYPE = 4;
  private static final int DIAL_LABEL_TYPE = 5;
  private static final int DIAL_ARC_LABEL_TYPE = 6;
  private static final int DIAL_BOX_PROGRESS_TYPE = 7;
  private static final int DIAL_ARC_PROGRESS_TYPE = 8;
  private static final int DIAL_VIDEO_TYPE = 9;
  private static final int DIAL_CLICK_TYPE = 10;
  private static final int DIAL_KALEIDOSCOPE_TYPE = 11;

  @Override
  public void startElement(
      String uri, String localName, String qName, Attributes attributes) {
    Log.i(TAG, "startElement isVideo: " + isVideo + ", localName: " + localName + ", qName: " + qName);
    if (qName.equals("dial")) {
        header.parseAttributes(mContext, attributes);
    } else if (qName.equals("static_img")) {
      DialStaticImg staticImg = new DialStaticImg();
      staticImg.parseAttributes(mContext, attributes);
      header.addView(staticImg, DIAL_STATIC_IMG_TYPE);
    } else if (qName.equals("sequence_img")) {
      // Sequence images are only handled for video dials
      if (isVideo) {
        DialSequenceImg sequenceImg = new DialSequenceImg();
        sequenceImg.parseAttributes(mContext, attributes);
        header.addView(sequenceImg, DIAL_SEQUENCE_IMG_TYPE);
        curSeq = sequenceImg;
        // Starting a fresh buffer drops any imgs that appeared before this sequence, so only
        // nested ones get attached.
        subImgs = new ArrayList<>();
      }
    } else if (qName.equals("rotate_img")) {
      DialRotateImg rotateImg = new DialRotateImg();
      rotateImg.parseAttributes(attributes);
      header.addView(rotateImg, DIAL_ROTATE_IMG_TYPE);
    } else if (qName.equals("option_img")) {
      DialOptionImg optionImg = new DialOptionImg();
      optionImg.parseAttributes(mContext, attributes);
      header.addView(optionImg, DIAL_OPTION_IMG_TYPE);
    } else if (qName.equals("digital_img")) {
      DialDigitalImg digitalImg = new DialDigitalImg();
      digitalImg.parseAttributes(mContext, attributes);
      header.addView(digitalImg, DIAL_DIGITAL_IMG_TYPE);
    } else if (qName.equals("label")) {
      DialLabel label = new DialLabel();
      label.parseAttributes(attributes);
      header.addView(label, DIAL_LABEL_TYPE);
    } else if (qName.equals("arc_label")) {
      DialArcLabel arcLabel = new DialArcLabel();
      arcLabel.parseAttributes(attributes);
      header.addView(arcLabel, DIAL_ARC_LABEL_TYPE);
    } else if (qName.equals("box_progress")) {
      DialBoxProgress boxProgress = new DialBoxProgress();
      boxProgress.parseAttributes(attributes);
      header.addView(boxProgress, DIAL_BOX_PROGRESS_TYPE);
    } else if (qName.equals("arc_progress")) {
      DialArcProgress arcProgress = new DialArcProgress();
      arcProgress.parseAttributes(attributes);
      header.addView(arcProgress, DIAL_ARC_PROGRESS_TYPE);
    } else if (qName.equals("video")) {
      DialVideo dialVideo = new DialVideo();
      try {
        // This override declares no checked IOException, so a failure is rethrown unchecked and
        // stops the parse.
        dialVideo.parseAttributes(mContext, attributes);
      } catch (IOException e) {
        throw new RuntimeException(e);
      }
      header.addView(dialVideo, DIAL_VIDEO_TYPE);
    } else if (qName.equals("click")) {
      DialClick dialClick = new DialClick();
      dialClick.parseAttributes(attributes);
      header.addView(dialClick, DIAL_CLICK_TYPE);
    } else if (qName.equals("kaleidoscope")) {
      DialKaleidoscope kaleidoscope = new DialKaleidoscope();
      kaleidoscope.parseAttributes(attributes);
      header.addView(kaleidoscope, DIAL_KALEIDOSCOPE_TYPE);
    } else if (qName.equals("imgs")) {
      // Outside video mode imgs elements are ignored entirely, just as their parent sequence_img
      // is.
      if (isVideo) {
        Imgs imgs = new Imgs();
        imgs.parseAttributes(mContext, attributes);
        subImgs.add(imgs);
      }
    }
  }

  @Override
  public void endElement(String uri, String localName, String qName) {
    Log.i(TAG, "endElement uri: " + uri + ", localName: " + localName + ", qName: " + qName);
    // The output is written only here, after all child elements of the dial have been parsed and
    // added to the header.
    if (qName.equals("dial")) {
      Log.i(TAG, "outPath: " + outPath);
      // FileOutputStream replaces any existing file at outPath rather than appending to it.
      try (FileOutputStream fos = new FileOutputStream(outPath); // Specify the path to the binary file
          DataOutputStream dos = new DataOutputStream(fos)) {

        writeDataToBin(dos);

      } catch (IOException e) {
        e.printStackTrace();
        // endElement declares no IOException, so it is wrapped and passes out of convertXmlToOutput.
        throw new RuntimeException(e);
      }
    } else if (qName.equals("sequence_img")) {
      // In non-video mode no sequence was opened and curSeq is null, so returning early avoids
      // dereferencing it.
      if (!isVideo) {
        Log.e(TAG, "offline watch face return");
        return;
      }
      if (!subImgs.isEmpty()) {
        for (Imgs imgs: subImgs) {
          curSeq.addView(imgs);
        }
      }
      // Clearing both fields means a later imgs element cannot attach to a sequence that is
      // already closed.
      curSeq = null;
      subImgs = new ArrayList<>();
    }
  }

  // Never resolve external entities from the dial file
  @Override
  public InputSource resolveEntity(String publicId, String systemId) {
    // An empty reader makes every external entity reference expand to no content.
    return new InputSource(new StringReader(""));
  }

  /**
   * Errors from parser setup, parsing or I/O are rethrown as RuntimeException, as are failures
   * inside the callbacks.
   */
  public void convertXmlToOutput(Context context, boolean isVideo, String inFile, String outPath) {
    Log.i(TAG, "convertXmlToOutput isVideo: " + isVideo + ", inFile: " + inFile + ", outPath: " + outPath);
    this.mContext = context;
    // Image data is initialised before parsing starts, ahead of any parseAttributes call made from
    // the callbacks.
    WatchFaceImageUtil.getInstance().initWatchFaceImageData(context);
    this.isVideo = isVideo;
    this.inFile = inFile;
    this.outPath = outPath;
    SAXParserFactory spf = SAXParserFactory.newInstance();
    try {
      SAXParser saxParser = spf.newSAXParser();
      saxParser.parse(new File(inFile), this);
    } catch (ParserConfigurationException | SAXException | IOException e) {
      throw new RuntimeException(e);
    }
  }

  /**
   * Finalises the header fields first, then writes the header, each view in list order and the
   * image data, so the offsets match the byte layout.
   */
  private void writeDataToBin(DataOutputStream dos) throws IOException {
    Log.i(TAG, "writeDataToBin");
    int normalOnly = 0;
    int aodOnly = 0;
    long imgOffset = header.getImgOffset();
    Log.i(TAG, "imgOffset: " + imgOffset);
    // The running offset is the header's current value plus its own size plus each view's data
    // size. Starting from 0 with a 64-byte header and views of 20 and 30 bytes, it goes 64, 84,
    // 114.
    imgOffset += header.getSize();
    header.setImgOffset(imgOffset);
    Log.i(TAG, "imgOffset add head size: " + imgOffset);
    Log.i(TAG, "header getViewPt: " + header.getViewPt().size());
    for (ObjectData img : header.getViewPt()) {
      byte displayMode = img.getDisplayMode();
      // Mode 1 counts toward AOD only. Mode 2 falls through into default and counts toward both.
      // Any other value counts toward normal only.
      switch (displayMode) {
        case 1:
          aodOnly++;
          break;
        case 2:
          // counts toward both normal and AOD
          aodOnly++;
        default:
          normalOnly++;
      }
      imgOffset += img.getSizeData();
      Log.i(TAG, "imgOffset add img size: " + imgOffset);
      header.setImgOffset(imgOffset);
    }
    Log.i(TAG, "imgOffset all: " + imgOffset);
    Log.i(TAG, "normalOnly: " + normalOnly);
    Log.i(TAG, "aodOnly: " + aodOnly);
    // Both counts set gives capability 2 and normal only gives 0. Anything else gives 1, including
    // an empty view list where both counts are zero.
    if (normalOnly > 0 && aodOnly > 0) {
      header.setDisplayCapability((byte) 2);
    } else if (normalOnly > 0) {
      header.setDisplayCapability((byte) 0);
    } else {
      header.setDisplayCapability((byte) 1);
    }
    // Written only after setImgOffset and setDisplayCapability, so the bytes carry the final
    // values.
    dos.write(header.getBytes());
    Log.i(TAG, "header.getBytes(): " + bytesToHex(header.getBytes()));
    for (ObjectData img : header.getViewPt()) {
      dos.write(img.getBytesData());
      Log.i(TAG, "img.getBytes(): " + bytesToHex(img.getBytesData()));
    }
    // Image data goes last, at the position the final imgOffset points to.
    ImageConvertTool.getInstance().writeDataToBin(dos);
  }

  /**
   * Each byte is masked to 0–255 and printed as two lowercase hex digits followed by a space. For
   * example, -1 becomes "ff ", and the result ends with a trailing space.
   */
  public static String bytesToHex(byte[] bytes) {
    StringBuilder builder = new StringBuilder(bytes.length * 2);
    for (byte b : bytes) {
      builder.append(String.format("%02x ", b & 0xff));
    }
    return builder.toString();
  }
}
