/*
 * Declares the callbacks a course-management screen implements on top of BaseView. They deliver
 * the course list, sign-in info, course detail, arrangement detail and joiner info from a scan.
 * Each call carries one result object or list.
 */
package com.valtabex.qq.redfoxmanager.service.view;

import com.valtabex.qq.redfoxmanager.base.BaseView;
import com.valtabex.qq.redfoxmanager.service.model.CourseArrangeDetailEntity;
import com.valtabex.qq.redfoxmanager.service.model.CourseDetailEntity;
import com.valtabex.qq.redfoxmanager.service.model.CourseSignDetailEntity;
import com.valtabex.qq.redfoxmanager.service.model.FirstCourseListEntity;
import com.valtabex.qq.redfoxmanager.service.model.ScanSignEntity;

import java.util.List;

/**
 * 课程管理
 */

public interface CourseManagerView extends BaseView {
    void getFirstCourseDataSuccess( List<FirstCourseListEntity> firstCourseListEntities);

    void getCourseSignInfoDataSuccess( CourseSignDetailEntity courseSignDetailEntity);

    void getCourseDetailDataSuccess( CourseDetailEntity courseDetailEntity);

    /**
     * Receives a single CourseArrangeDetailEntity, not a list.
     */
    void getCourseArrangeDetailDataSuccess( CourseArrangeDetailEntity courseArrangeDetailEntities);

    /**
     * The scan result comes back as one ScanSignEntity.
     */
    void getJoinerInfoSuccess( ScanSignEntity scanSignEntity);
}
