package com.elrazo.hkshanghutong.model.data.college;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * One section of the college home page. itemTpe 1 carries classRoomList, 2 getSchoolVideoList,
 * 3 questionList; the other two lists stay null.
 */
public class CollegeMultiItemEntity implements MultiItemEntity {

    public int itemTpe;
    public List<HomePageInfoResponse.ClassRoomItem> classRoomList;
    public List<HomePageInfoResponse.GetSchoolVideoItem> getSchoolVideoList;
    public List<HomePageInfoResponse.QuestionInfoItem> questionList;

    @Override
    public int getItemType() {
        return itemTpe;
    }
}
