/*
 * Cuts a region of an image file into a shape and writes it out, and loads frame bitmaps from
 * assets or from files. CropBmp copies the selected rect, redraws it at twice the size clipped by
 * getClipPath, and scales it back down before saving. getClipPath picks the arc-ring, heart,
 * circle or rectangle path builder from the crop data's mode. Each path builder fits its shape to
 * whatever rect it is given.
 */
package com.welravel.componentclassroom.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;

import com.welravel.component.util.FileManager;
import com.welravel.componentclassroom.module.compose.CropDataType;
import com.welravel.componentclassroom.widget.crop.CropAreaData;
import com.welravel.componentclassroom.widget.crop.CropAreaView;
import com.welravel.componentclassroom.widget.crop.PointUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.List;

public class BitmapUtils {

    /**
     * 根据选择的区域，获取传进来的资源图
     *
     * @param srcPath 原始资源路径
     * @param dstRt   选择框的位置
     * @param clipPtr 选择框的路径
     * @param desPath 输出的路径
     */
    public static void CropBmp(String srcPath, RectF dstRt, Path clipPtr, String desPath, CropAreaData data) {
        //加载原图
        Bitmap src = BitmapFactory.decodeFile(srcPath);
        // Drawing src shifted by the rect's negative top-left copies just the selected region. For
        // dstRt (50, 80, 250, 280), source pixel (50, 80) lands at (0, 0) of a 200x200 bitmap.
        Bitmap tmp = Bitmap.createBitmap((int) dstRt.width(), (int) dstRt.height(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(tmp);
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        canvas.drawColor(Color.TRANSPARENT);
        canvas.save();
        canvas.drawBitmap(src, -dstRt.left, -dstRt.top, null);
        canvas.restore();
        src.recycle();

        // The shape is clipped on a canvas twice the size, and then drawn down with bitmap
        // filtering. This averages the pixels along the clipped edge: 200x200 becomes 400x400 and
        // then 200x200 again.
        int sampleScale = 2;
        Bitmap sample = Bitmap.createBitmap((int) dstRt.width() * sampleScale, (int) dstRt.height() * sampleScale, Bitmap.Config.ARGB_8888);
        RectF sampleRt = new RectF(0, 0, tmp.getWidth() * sampleScale, tmp.getHeight() * sampleScale);
        Canvas cvsSp = new Canvas(sample);
        cvsSp.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        cvsSp.drawColor(Color.TRANSPARENT);
        // The path is built for sampleRt, not dstRt, so the shape fits the doubled canvas.
        Path dstPath = getClipPath(sampleRt, data);
        cvsSp.save();
        cvsSp.clipPath(dstPath);
        cvsSp.drawBitmap(tmp, null, sampleRt, null);
        cvsSp.restore();
        tmp.recycle();

        //输出图片
        Bitmap dst = Bitmap.createBitmap((int) dstRt.width(), (int) dstRt.height(), Bitmap.Config.ARGB_8888);
        RectF dstFRt = new RectF(0, 0, dstRt.width(), dstRt.height());

        Canvas cvs = new Canvas(dst);
        Paint pThumb = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
        pThumb.setAntiAlias(true);
        cvs.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        cvs.drawColor(Color.TRANSPARENT);
        cvs.drawBitmap(sample, null, dstFRt, pThumb);
        sample.recycle();
        //生成图片

        File fileDes = new File(desPath);
        FileManager.saveImageAsPng(dst, fileDes);
    }


    /**
     * 返回交互区域生成的path
     */
    public static Path getClipPath(RectF dstRt, CropAreaData data) {
        // With null data the result is an empty Path. Arc, Heart and Circle get their own shapes,
        // and any other mode gets the whole rect.
        Path dstPath = new Path();
        if (data == null) {
            return dstPath;
        }
        if (data.mode == CropAreaView.CropMode.Arc) {
            dstPath = getArcPath(dstRt, data);
        } else if (data.mode == CropAreaView.CropMode.Heart) {
            dstPath = getHeartPath(dstRt);
        } else if (data.mode == CropAreaView.CropMode.Circle) {
            dstPath = getCirclePath(dstRt);
        } else {
            dstPath = new Path();
            dstPath.addRect(dstRt, Path.Direction.CCW);
        }
        return dstPath;
    }

    /**
     * 计算扇形的路径,size 计算比例参考的大小 pathinfo 保存了计算信息
     */
    public static Path getArcPath(RectF dstRt, CropAreaData pathInfo) {
        // The radii are scaled from the source rect's width to dstRt's width. For example, outer
        // radius 100, source width 200 and target width 400 give rOut 200.
        Path clipPtr = new Path();
        //目标区域的相对大小
        RectF sourceRt = new RectF(pathInfo.mSourceRt);
        float rOut = (pathInfo.mOutRadius * dstRt.width()) / sourceRt.width();

        float rIn = (pathInfo.mInnerRadius * dstRt.width()) / sourceRt.width();
        float du = pathInfo.mArcDegree;

        //扇形的圆心
        PointF ot = new PointF(dstRt.centerX(), dstRt.top + rOut);
        //大圆所在点
        float x, y;
        float h;
        float arc = (float) Math.toRadians(du);
        x = (float) (rOut * Math.sin(arc / 2));
        y = (float) (rOut * Math.cos(arc / 2));
        PointF ptOut = new PointF();
        ptOut.x = ot.x - x;
        ptOut.y = ot.y - y;

        PointF ptOut1 = new PointF();
        ptOut1.x = ot.x + x;
        ptOut1.y = ot.y - y;

        //外圆所在矩形
        RectF rectFInner = new RectF(ot.x - rOut, ot.y - rOut, ot.x + rOut, ot.y + rOut);
        // The sector is symmetric about straight up (270°). With du 90 the outer arc runs from
        // 225° to 315°.
        clipPtr.addArc(rectFInner, 270 - du / 2, du);

        //小圆所在点
        h = (float) (rIn * Math.cos(arc / 2));
        y = (float) (h * Math.tan(arc / 2));
        PointF ptIn = new PointF();
        ptIn.x = ot.x - y;
        ptIn.y = ot.y - h;

        PointF ptIn1 = new PointF();
        ptIn1.x = ot.x + y;
        ptIn1.y = ot.y - h;

        h = ptOut.y;
        h = ptIn.y;
        clipPtr.lineTo(ptIn1.x, ptIn1.y);
        RectF rectF = new RectF(ot.x - rIn, ot.y - rIn, ot.x + rIn, ot.y + rIn);
        // The inner arc runs back the other way: with du 90 it goes from -45° to -135°. The
        // closing line then returns to the outer arc's left end.
        clipPtr.addArc(rectF, du / 2 - 90, -du);
        clipPtr.lineTo(ptOut.x, ptOut.y);
        return clipPtr;
    }

    /**
     * 根据目标区域，计算出心形的路径
     */
    public static Path getHeartPath(RectF dstRt) {
        Path clipPtr = new Path();
        float left = dstRt.left;//左边界的X坐标
        float top = dstRt.top;//两个小圆外边界的Y坐标
        float right = dstRt.right;//两个小圆外边界的X坐标
        float bottom = dstRt.bottom;//底部尖点的Y坐标
        float width = dstRt.width();
        float height = dstRt.height();
        //小圆的半径
        float radius = width / 4;
        float centerX = left + width / 2;
        //底部点的坐标
        Point bottomPonit = new Point((int) centerX, (int) bottom);
        Point p4 = new Point((int) (left + radius), (int) (top + radius));
        //点4到底部点的距离,即：第四点到底部点的距离
        float l6 = (float) PointUtil.getPointsDistance(p4, bottomPonit);
        //切线的长度 和 切线和小圆对应半径的夹角
        float length = (float) Math.sqrt(Math.pow(l6, 2) - Math.pow(radius, 2)) + 0.5f;
        // The angle of the bottom-to-p4 line, less the angle between that line and the tangent,
        // gives the tangent's direction. In the example: 71.57° − 18.38° ≈ 53.19°.
        float angle0 = (float) Math.toDegrees(Math.atan((bottom - top - radius) / radius)) - (float) Math.toDegrees(Math.atan(radius / length));
        //切线和小圆的切点的坐标
        float x = centerX - (float) (length * Math.cos(Math.toRadians(angle0)));
        float y = bottom - (float) (length * Math.sin(Math.toRadians(angle0)));

        float l8 = (float) PointUtil.getPointsDistance(new Point((int) (left), (int) (top + radius)), new Point((int) (x), (int) (y)));
        // Chord l8, from the left lobe's leftmost point to the tangent point, becomes its central
        // angle via 2·asin(l8 / 2r). The arcs are shortened by that angle's difference from 45°.
        float tangAngle = (float) Math.toDegrees(Math.asin((l8 / radius) / 2)) * 2;

        float offsetAngle = 45 - tangAngle;
        //绘制弧线
        float rightCenterX = centerX + radius;
        RectF l1 = new RectF(rightCenterX - radius, top, rightCenterX + radius, top + 2 * radius);
        clipPtr.addArc(l1, 225, 180 - offsetAngle);
        //绘制切线
        clipPtr.lineTo(centerX, bottom);
        //切点
        clipPtr.lineTo(x, y);
        //绘制弧线
        float leftCenterX = left + radius;
        RectF r4 = new RectF(leftCenterX - radius, top, leftCenterX + radius, top + 2 * radius);
        clipPtr.arcTo(r4, offsetAngle + 135, 180 - offsetAngle);

        // r/√2 places the notch on the lobes' 45° lines. For r 50 at top 0: offset ≈ 14.64 and
        // notchY ≈ 29.3.
        float length4 = (float) (radius / Math.sqrt(2));
        float offset = radius - length4;
        float notchY = top + radius - (length4 - offset);
        clipPtr.lineTo(centerX, notchY);

        clipPtr.lineTo(centerX + offset, notchY - offset);
        return clipPtr;
    }

    public static Path getCirclePath(RectF dstRt) {
        Path clipPtr = new Path();
        clipPtr.addOval(dstRt, Path.Direction.CCW);
        return clipPtr;
    }


    /**
     * 返回帧内容的合集
     */
    public static Bitmap[] getFrameArray(Context context, List<String> frameList, CropDataType type) {
        // A null or empty list gives null, not an empty array.
        if (frameList == null || frameList.size() == 0) {
            return null;
        }
        // Slots follow the list's order. A frame that fails to load leaves null in its slot.
        Bitmap[] result = new Bitmap[frameList.size()];
        int k = 0;
        if (type == CropDataType.LOCAL) {
            for (String filename : frameList) {
                result[k++] = getBmpFromAsset(context, filename);//加载图片
            }
        } else {
            for (String filename : frameList) {
                result[k++] = BitmapFactory.decodeFile(filename);//加载图片
            }
        }
        return result;
    }

    /**
     * 获取单个的图片数据
     */
    public static Bitmap getBmpFromAsset(Context context, String name) {
        // Asset names resolve to frame/<name>.png. try-with-resources closes the stream, and a
        // failed open or read returns null.
        try (InputStream is = context.getAssets().open("frame" + File.separator + name + ".png")) {
            Bitmap bmp = BitmapFactory.decodeStream(is);
            return bmp;
        } catch (IOException e) {
        }
        return null;
    }

}
