/*
 * Sends the TV-show classroom player's network requests through RxNet and hands some of the
 * results to the ITvShowPlayerView given to the constructor. Each public method puts its arguments
 * into a parameter map and sends a GET or POST to a fixed endpoint path, with the response parsed
 * into the named bean class. getCourseDetail leads into the private openChapter: once it finds the
 * first paragraph, it gives that id to the view and posts an open request for the same chapter.
 * Flower sending, courseware loading and course details are reported back to the view, and the
 * flower and answer calls take the student and teacher ids from the caller.
 */
package com.welravel.componentclassroom.presenter;

import com.welravel.component.util.LoggerUtil;
import com.welravel.componentclassroom.model.bean.AccountBean;
import com.welravel.componentclassroom.model.bean.CourseDetailBean;
import com.welravel.componentclassroom.model.bean.ParagraphListBean;
import com.welravel.componentclassroom.model.bean.TeacherStudentFlowerLogBean;
import com.welravel.componentclassroom.model.bean.TvShowCourseDeailBean;
import com.welravel.componentclassroom.model.bean.TvShowFlowerAnswerQuestionBean;
import com.welravel.componentclassroom.model.bean.TvShowStudentSendFlowerBean;
import com.welravel.componentclassroom.mvp.view.ITvShowPlayerView;
import com.welravel.network.RxNet;
import com.welravel.network.request.DefaultCallBack;
import com.telbelix.plugin.dependent.annotation.MVP_Itr;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TvShowPlayerPresenter {
    /**
     * Callbacks call this view without a null check, so the constructor must receive a non-null
     * view.
     */
    private ITvShowPlayerView mView;

    public TvShowPlayerPresenter(ITvShowPlayerView view) {
        mView = view;
    }

    //请求第一段子目录的id
    @MVP_Itr
    public  void  getCourseDetail(String courseId, String studentId){
        // The course, the student and the fixed subject "WRITE_APP" are sent as query parameters
        // of the GET request.
        HashMap<String, String> map = new HashMap<>();
        map.put("courseId",courseId);
        map.put("studentId",studentId);
        map.put("subject", "WRITE_APP");
        // courseId 课程id, studentId 学员id, subject 学科
        RxNet.getInstance().get("ts/v2/teaching/student/course/getCourseDetail", map, CourseDetailBean.class,
                new DefaultCallBack<CourseDetailBean>() {
            @Override
            public void success(CourseDetailBean response) {
                // Each guard stops without a view call, so a null response or a null or empty
                // paragraph list leaves the view untouched.
                if (null != response) {
                    List<ParagraphListBean> paragraphList = response.getParagraphList();
                    if (paragraphList != null && !paragraphList.isEmpty()) {
                        // Only the first two paragraphs are used. With a list of three, index 0 is
                        // reported and opened, index 1 is passed on, and index 2 is not used.
                        ParagraphListBean bean = paragraphList.get(0);
                        if (null != bean) {
                            //开课
                            mView.getFirstChapterId(bean.getId());
                            // The open request reuses the studentId and courseId captured from the
                            // outer call, paired with the id of the first paragraph.
                            openChapter(studentId, courseId, bean.getId());
                        }
                        // This check does not depend on the first element, so the second paragraph
                        // is still passed on when the first entry is null.
                        if (paragraphList.size() >= 2) {
                            // 传入第2段
                            ParagraphListBean bean1 = paragraphList.get(1);
                            // The second element is passed without a null check, so a null entry
                            // at index 1 reaches the view as null.
                            mView.getSecondChapterBean(bean1);
                        }
                    }
                }
            }

            @Override
            public void failed(String errCode, String errMessage) {

            }
        });

    }


    //开始上课api
    private void openChapter(String studentId, String courseId, String chapter){
//        courseId 课程id String 必填
//        studentId 学员id String 必填
//        chapter 课时id (子节点id（TreeNode.id）)
        HashMap<String, Object> map = new HashMap<>();
        map.put("courseId",courseId);
        map.put("studentId",studentId);
        map.put("chapter",chapter);
        map.put("subject", "WRITE_APP");


        // The chapter-open POST sends "WRITE_APP" as subject, and its result is not passed to the
        // view.
        RxNet.getInstance().post("ts/v2/teaching/student/course/chapter/open", map, AccountBean.class,
                new DefaultCallBack<AccountBean>() {
            @Override
            public void success(AccountBean response) {

            }

            @Override
            public void failed(String errCode, String errMessage) {

            }
        });
    }


    //下课  ---通知章节播放完成
    @MVP_Itr
    public  void completedChapter(String studentId, String courseId, String chapter){
//        courseId 课程id String 必填
//        studentId 学员id String 必填
//        chapter 课时id (子节点id（TreeNode.id）)
        HashMap<String, Object> map = new HashMap<>();
        // Only course, student and chapter are sent here, with no subject entry, unlike the open
        // request.
        map.put("courseId",courseId);
        map.put("studentId",studentId);
        map.put("chapter",chapter);
        RxNet.getInstance().post("ts/v2/teaching/student/chapter/completed", map, AccountBean.class,
                new DefaultCallBack<AccountBean>() {
                    @Override
                    public void success(AccountBean response) {

                    }
                    @Override
                    public void failed(String errCode, String errMessage) {
                    }
                });
    }

    /**
     * 请求获取课件的基本数据
     * @param coursewareId 课件id
     */

    @MVP_Itr
    public void requestTvCourseDetailInfo(String coursewareId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", coursewareId);
        // The courseware id is sent under the key "id".
        RxNet.getInstance().get("k/v2/courseware/getCourseware", map, TvShowCourseDeailBean.class, new DefaultCallBack<TvShowCourseDeailBean>() {

            @Override
            public void success(TvShowCourseDeailBean response) {
                // A null body is turned into the failure callback with a fixed message, so the
                // view always gets exactly one of its two callbacks.
                if (null != response) {
                    mView.requestTvCourseDetailInfoSuccess(response);
                } else {
                    mView.requestTvCourseDetailInfoFaild("interface return null of getCourseware by jordan");
                }
            }

            @Override
            public void failed(String errCode, String errMessage) {
                mView.requestTvCourseDetailInfoFaild(errMessage);
            }
        });
    }


    //学生送花接口
    //courseId 课程id String 必填
    //flower 送花数量 String 必填
    //studentId 学员id String 必填
    //teacherId 老师id String 必填
    @MVP_Itr
    public void clickSendFlower(String courseId, String flower, String studentId, String teacherId) {
        Map<String, Object> map = new HashMap<>();
        map.put("courseId", courseId);
        map.put("flower", flower);
        map.put("studentId", studentId);
        map.put("teacherId", teacherId);

        RxNet.getInstance().post("ts/v2/teaching/student/beartv/clickSendFlower", map, TvShowStudentSendFlowerBean.class,
                new DefaultCallBack<TvShowStudentSendFlowerBean>() {

                    @Override
                    public void success(TvShowStudentSendFlowerBean response) {
                        // The log line reads both flower counts, so it runs only when the response
                        // and both nested flower objects are present.
                        if (null != response && null != response.getStudentFlower() && null != response.getTeacherFlower()) {
                            LoggerUtil.e("msb", "送花成功 学生花朵= " + response.getStudentFlower().getFlower() + " 老师花朵：" + response.getTeacherFlower().getFlower());
                        }
                        // The view is told of success even when the response or its nested flower
                        // objects are null.
                        mView.clickSendFlowerSuccess(response);
                    }

                    @Override
                    public void failed(String errCode, String errMessage) {
                        // The view is notified before the failure is logged, and it gets only the
                        // message, not the code.
                        mView.clickSendFlowerFaild(errMessage);
                        LoggerUtil.e("msb", "送花失败了 code = " + errCode + " msg = " + errMessage);
                    }
                });
    }


    //查询学生老师的送花记录
    //courseId 课程id String 必填
    //pageIndexId 页面id String 必填
    //studentId 学员id String 必填
    //teacherId 老师id String 必填

    @MVP_Itr
    public void sendFlowerRecord(String courseId, String pageIndexId, String studentId, String teacherId) {
        // The page is identified by pageIndexId, sent as a String, next to course, student and
        // teacher ids.
        HashMap<String, Object> map = new HashMap<>();
        map.put("courseId", courseId);
        map.put("pageIndexId", pageIndexId);
        map.put("studentId", studentId);
        map.put("teacherId", teacherId);


        RxNet.getInstance().post("ts/v2/teaching/student/beartv/sendFlowerRecord", map, TeacherStudentFlowerLogBean.class,
                new DefaultCallBack<TeacherStudentFlowerLogBean>() {
                    @Override
                    public void success(TeacherStudentFlowerLogBean response) {
                        // The record response goes to the view without a null check.
                        mView.requestSendFlowerRecordSuccess(response);
                    }

                    @Override
                    public void failed(String errCode, String errMessage) {
                    }
                });
    }


   //答题接口
   //answer   答案下标 int  必填
   //courseId 课程id String 必填
   //pageRecordIndex 页面下标 int 必填
   //studentId 学员id String 必填
   //teacherId 老师id String 必填
   //answerTime 答题时间戳 long 必填

   @MVP_Itr
   public void answerQuestion(int answer,String courseId ,int pageRecordIndex,String studentId ,String teacherId ,long answerTime){
       // The map holds Object values, so answer and pageRecordIndex are boxed as Integer and
       // answerTime as Long. They keep their numeric types rather than being turned into strings.
       Map<String,Object> map = new HashMap<>();
       map.put("answer",answer);
       map.put("courseId",courseId);
       map.put("pageRecordIndex",pageRecordIndex);
       map.put("studentId",studentId);
       map.put("teacherId",teacherId);
       map.put("answerTime",answerTime);


       RxNet.getInstance().post("ts/v2/teaching/student/beartv/answerQuestion", map, TvShowFlowerAnswerQuestionBean.class,
               new DefaultCallBack<TvShowFlowerAnswerQuestionBean>() {
                   @Override
                   public void success(TvShowFlowerAnswerQuestionBean response) {
                       mView.answerQuestionSuccess(response);
                   }

                   @Override
                   public void failed(String errCode, String errMessage) {
                   }
               });
   }

   //行为数据反馈
//    lessonType	String		课程类型
//    studentId	String		学员Id
//    courseId	String		课程Id
//    actionTime	long		动作时间戳
//    videoTime	long		视频播放进度
//    actionType	String		动作类型

   @MVP_Itr
   public  void dataFeedBack(String lessonType,String studentId,String courseId,long actionTime,long videoTime,String actionType){
       Map<String,Object> map = new HashMap<>();
       map.put("lessonType",lessonType);
       map.put("studentId",studentId);
       map.put("courseId",courseId);
       map.put("actionTime",actionTime);
       map.put("videoTime",videoTime);
       map.put("actionType",actionType);

       // The response is read as a plain String, and both overrides only delegate to
       // DefaultCallBack's own handling.
       RxNet.getInstance().post("ts/v2/teaching/student/course/tv/upload", map, String.class,
               new DefaultCallBack<String>() {
                   @Override
                   public void success(String response) {
                       super.success(response);
                   }

                   @Override
                   public void failed(String errCode, String errMessage) {
                       super.failed(errCode, errMessage);
                   }
      });
  }

}
