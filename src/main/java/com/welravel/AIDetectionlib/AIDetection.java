/*
 * Provides static entry points into the native AIDetection library: finding the four corners of a
 * quadrilateral in a bitmap, cropping that quadrilateral into a rectangular bitmap, and rotating a
 * bitmap. An optional AITFImageDetector is built first with buildImageDetector. When it exists,
 * scan runs the bitmap through it, saves the result as a JPEG and scales it back to the source
 * size before the native corner search. The corners are then checked by updatePoint, which either
 * reorders them in place or replaces them with the full-image corners. The detector and context
 * are static state shared by every call, so buildImageDetector must run before scan for the model
 * to be used.
 */
package com.welravel.AIDetectionlib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.util.Log;

import com.welravel.AIDetectionlib.utils.DetectionUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.LinkedList;

/**
 * Detectionlib
 */

public class AIDetection {
    /**
     * Stays null until a buildImageDetector call succeeds; scan uses it to decide whether to
     * preprocess and which reset flag to send to native code.
     */
    private static AITFImageDetector sAITFImageDetector=null;
    /**
     * Assigned only after the detector is created, so scan can rely on it whenever
     * sAITFImageDetector is non-null.
     */
    public static Context detectionContext;
    static {
        // Runs once at class initialisation; every native method below depends on this library
        // being loaded.
        System.loadLibrary("AIDetection");
    }

    /**
     * The constant itself, not its value, is passed to nativeRotate, and ratate sizes the
     * destination bitmap from it.
     */
    public enum AIDetectionRatote
    {
        /**
         * 旋转90°
         */
        ARDetectionAngle_90(-1),
        /**
         * 旋转180°
         */
        ARDetectionAngle_180(0),
        /**
         * 旋转270°
         */
        ARDetectionAngle_270(1),
        ;

        private int value;
        private AIDetectionRatote(int value)
        {
            this.value = value;
        }

        public int getValue()
        {
            return value;
        }
    }

    public static void buildImageDetector(Context context) {
        // Passes null as the model name.
        buildImageDetector(context,null);
    }

    public static void buildImageDetector(Context context,String model) {
        // On IOException the error is only logged, and any detector and context from an earlier
        // successful build stay in place.
        try {
            sAITFImageDetector = new AITFImageDetector(context,model);
            detectionContext = context;
        } catch (IOException e) {
            Log.e("AIDetectionLog", "buildImageDetector: "+e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * 扫描图片并返回图片4边的坐标
     *
     * @param srcBmp 源图片
     * @return 源图片4边的坐标点 坐标顺序为左上、右上、右下、左下
     */
    public static Point[] scan(Bitmap srcBmp) {
        if (srcBmp == null) {
            throw new IllegalArgumentException("srcBmp cannot be null");
        }
        if(null!=sAITFImageDetector){
            // A null result leaves srcBmp unchanged, so the native scan runs on the original
            // image.
            Bitmap detectedBmp = sAITFImageDetector.detectImage(srcBmp);
            if(null!=detectedBmp){
                // Overwrites the same file under the app's external "img" directory on every
                // successful detection.
                saveImage(detectedBmp,new File(detectionContext.getExternalFilesDir("img"),"bitmap.jpg"));
                // Resizing to the source dimensions keeps the returned corners, including the
                // fallback corners, in source pixel coordinates.
                srcBmp = Bitmap.createScaledBitmap(detectedBmp,srcBmp.getWidth(),srcBmp.getHeight(),false);
            }
        }
        Point[] points = new Point[4];
        // The native code fills the array in place; reset is true only when no detector was built.
        nativeScan(srcBmp, points,null==sAITFImageDetector);
        return updatePoint(points,srcBmp);
    }

    public static void saveImage(Bitmap bitmap, File file){
        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG,100,outputStream);
            outputStream.flush();
            outputStream.close();
        } catch (IOException exception){
            exception.printStackTrace();
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException ignored) {
                }
            }
        }

    }

    /**
     * Falls back to the full-image corners if the array is null, its length isn't 4, any entry is
     * null, or two corners with different x lie closer than 100 pixels. Otherwise it returns the
     * same array, reordered in place if the order check fails.
     */
    public static Point[] updatePoint(Point[] points,Bitmap srcbmp)
    {
        if (points == null) {
            Log.d("ARDetection","points is null");
            return creatpoints(srcbmp);
        }
        boolean isExit = true;
        if (points.length != 4) {
            Log.d("ARDetection","points count is not 4");
            return creatpoints(srcbmp);
        }
        for (int i = 0; i < points.length; i++) {
            if (points[i] == null) {
                isExit = false;
                break;
            }
            else {
                Log.d("ARDetection updatePoint","points.x:"+points[i].x+" points.y:"+points[i].y+" srcbmp.width:"+srcbmp.getWidth()+" srcbmp.height:"+srcbmp.getHeight());
            }
        }
        if (!isExit) {
            Log.d("ARDetection","isExit is false");
            return creatpoints(srcbmp);
        }

        for (int i = 0; i < points.length; i++) {
            for (int y = 0; y < points.length; y++) {
                Point p1 = points[i];
                Point p2 = points[y];
                double distance = DetectionUtils.getPointsDistance(p1,p2);
                // Pairs with equal x are skipped, which also skips comparing a point with itself.
                // For example, (10,10) and (60,10) are 50 apart and trigger the fallback, while
                // (10,10) and (10,60) do not.
                if (p1.x != p2.x && distance < 100) {
                    Log.d("ARDetection","creatpoints distance:"+distance+" i:"+i+" y:"+y);
                    return creatpoints(srcbmp);
                }
            }
        }

        if (!checkPointSafe(points)) {
            adjustPoints(points);
        }

        return points;
    }

    /**
     * Expects the order top-left, top-right, bottom-right, bottom-left and allows ties. Only these
     * four comparisons are checked.
     */
    static boolean checkPointSafe(Point[] points) {
        Point topLeft = points[0];
        Point topRight = points[1];
        Point bottomRight = points[2];
        Point bottomLeft = points[3];
        return topLeft.y <= bottomLeft.y && topRight.y <= bottomRight.y && topRight.x >= topLeft.x && bottomRight.x >= bottomLeft.x;
    }

    /**
     * Insertion-sorts the points by ascending x, treats the two leftmost as the left edge and the
     * two rightmost as the right edge, and orders each pair by y. Example:
     * (100,10),(10,200),(200,210),(20,5) sorts to (10,200),(20,5),(100,10),(200,210), giving TL
     * (20,5), BL (10,200), TR (100,10), BR (200,210).
     */
    static void adjustPoints(Point[] points) {
        LinkedList<Point> pointsLined = new LinkedList<>();
        for (Point point : points) {
            if (pointsLined.size() == 0) {
                pointsLined.add(point);
            } else if (pointsLined.size() > 0) {
                Point leftMost = pointsLined.get(0);
                // This is true from the third point on: it scans to the first element whose x
                // isn't smaller, so an equal x is inserted before the existing point.
                if (pointsLined.size() - 2 >= 0) {
                    int index = 0;
                    while (index < pointsLined.size() && pointsLined.get(index).x < point.x) {
                        index++;
                    }
                    pointsLined.add(index, point);
                } else {
                    // The second point is compared only with the first, and a tie puts it at the
                    // front.
                    if (point.x > leftMost.x) {
                        pointsLined.addLast(point);
                    } else {
                        pointsLined.add(0, point);
                    }
                }
            }
        }
        Point topLeft = pointsLined.get(0);
        Point bottomLeft = pointsLined.get(1);
        // When the y values are equal, the x-sorted order is kept.
        if (topLeft.y > bottomLeft.y) {
            points[0] = bottomLeft;
            points[3] = topLeft;
        } else {
            points[0] = topLeft;
            points[3] = bottomLeft;
        }

        Point topRight = pointsLined.get(2);
        Point bottomRight = pointsLined.get(3);
        if (topRight.y > bottomRight.y) {
            points[1] = bottomRight;
            points[2] = topRight;
        } else {
            points[1] = topRight;
            points[2] = bottomRight;
        }


        for (Point point : pointsLined) {
            Log.d("AIDetectionLog", "adjustPoints point.x = " + point.x + " point.y = " + point.y);
        }
        for (Point p : points) {
            Log.e("AIDetectionLog", "adjustPoints point.x " + p.x + " point.y = " + p.y);
        }
    }


    /**
     * Corners run top-left, top-right, bottom-right, bottom-left. A 640x480 bitmap gives
     * (0,0),(640,0),(640,480),(0,480).
     */
    public static Point[] creatpoints(Bitmap srcbmp)
    {
        Point points[] = new Point[4];
        Point p1 = new Point();
        p1.x = 0;p1.y=0;

        Point p2 = new Point();
        p2.x = srcbmp.getWidth();p2.y = 0;

        Point p3 = new Point();
        p3.x = srcbmp.getWidth(); p3.y = srcbmp.getHeight();

        Point p4 = new Point();
        p4.x = 0; p4.y = srcbmp.getHeight();

        points[0] = p1;
        points[1] = p2;
        points[2] = p3;
        points[3] = p4;

        return points;

    }

    /**
     * 扫描图片并返回图片4边的坐标
     *
     * @param srcBitmap  源图片
     * @param out_points 输出的4边坐标点 坐标顺序为左上、右上、右下、左下
     * @param reset      未构建检测模型时为true
     */
    private static native void nativeScan(Bitmap srcBitmap, Point[] out_points,boolean reset);


    /**
     * 裁切出图片中的一块区域
     *
     * @param srcBmp     源图片
     * @param dstBmp     裁切后的图片
     * @param cropPoints 源图片中希望被裁切区域的四个顶点（左上、右上、右下、左下）
     */
    private static native void nativeCrop(Bitmap srcBmp, Point[] cropPoints, Bitmap dstBmp);

    /**
     * 裁切出图片中的一块区域
     *
     * @param srcBmp     源图片
     * @param cropPoints 源图片中希望被裁切区域的四个顶点（左上、右上、右下、左下）
     * @return 裁切后的图片
     */
    public static Bitmap crop(Bitmap srcBmp, Point[] cropPoints) {
        // Both arguments are checked before any distance is computed, so a bad call fails before
        // native code is reached.
        if ((srcBmp == null) || (cropPoints == null)) {
            throw new IllegalArgumentException("srcBmp and cropPoints cannot be null");
        }
        if (cropPoints.length != 4) {
            throw new IllegalArgumentException("The length of cropPoints must be 4 , and sort by leftTop, rightTop, rightBottom, leftBottom");
        }
        Point leftTop = cropPoints[0], rightTop = cropPoints[1], rightBottom = cropPoints[2], leftBottom = cropPoints[3];
        double top = DetectionUtils.getPointsDistance(leftTop, rightTop);
        double bottom = DetectionUtils.getPointsDistance(leftBottom, rightBottom);
        // Width is the average of the top and bottom edge lengths, truncated. Top 300 and bottom
        // 310 give 305.
        int width = (int) ((top + bottom) / 2.0);
        double left = DetectionUtils.getPointsDistance(leftTop, leftBottom);
        double right = DetectionUtils.getPointsDistance(rightTop, rightBottom);
        // Height is the average of the left and right edge lengths, truncated. Left 400 and right
        // 401 give 400.5, stored as 400.
        int height = (int) ((left + right) / 2.0);

        // If degenerate corners make the width or height 0, Bitmap.createBitmap throws
        // IllegalArgumentException.
        Bitmap dstBmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // The native code writes the cropped pixels into dstBmp, which was already sized from the
        // corner distances.
        nativeCrop(srcBmp, cropPoints, dstBmp);
        return dstBmp;
    }

    /**
     * 旋转图片
     *
     * @param srcBmp 源图片
     * @param dstBmp 旋转以后的图片
     * @param rotate 角度
     */
    private static native void nativeRotate(Bitmap srcBmp, AIDetectionRatote rotate, Bitmap dstBmp);

    /**
     * @param srcBmp 源图片
     * @param rotate 旋转的角度
     * @return 返回旋转以后的图片
     */
    public static Bitmap ratate(Bitmap srcBmp, AIDetectionRatote rotate) {
        if (srcBmp == null) {
            throw new IllegalArgumentException("srcBmp cannot be null");
        }
        // The destination has the same size and config as the source for 180 degrees, and the
        // same config with width and height swapped for 90 and 270 degrees.
        Bitmap dstBmp = rotate == AIDetectionRatote.ARDetectionAngle_180 ? Bitmap.createBitmap(srcBmp)
                : Bitmap.createBitmap(srcBmp.getHeight(), srcBmp.getWidth(), srcBmp.getConfig());
        // The native code writes the rotated pixels into dstBmp.
        nativeRotate(srcBmp, rotate, dstBmp);
        return dstBmp;
    }

}
