/*
 * Checks recovery of unfinished picture work in PictureStorage over its own SQLite file. Three
 * pictures of one type and owner are added, with the statuses failed, in business and finished.
 * After recoverUnfinishedPicture, the two unfinished ones are listed for a redo with the
 * upload-success status, and the finished one keeps its status.
 */
package com.torvodor.zdb.common.storage.impl;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.torvodor.zdb.common.storage.entity.PictureInfo;

import framework.utils.DbUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/** Pictures whose processing failed or was cut off are found by their status and set to run again. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PictureStorageTest {

	@Test
	public void unfinishedPicturesAreSetToRunAgain() throws Exception {
		PictureStorage storage = new PictureStorage();
		storage.setDbUtils(DbUtils.create(RuntimeEnvironment.getApplication(), "pictures.db", 1, null));
		add(storage, "/a.jpg", PictureInfo.PicStatus.ST_FINISH_FAIL);
		add(storage, "/b.jpg", PictureInfo.PicStatus.ST_BUSINESSING);
		add(storage, "/c.jpg", PictureInfo.PicStatus.ST_FINISH_SUCCESS);

		storage.recoverUnfinishedPicture();

		List<PictureInfo> redo = storage.getRedoPicturesByOwner("goods", "shop1");
		// The failed and in-business pictures are the two returned, both now with
		// ST_UPLOAD_SUCCESS so they run again from that step.
		assertEquals(2, redo.size());
		for (PictureInfo picture : redo) {
			assertEquals(PictureInfo.PicStatus.ST_UPLOAD_SUCCESS.getStatus(), picture.getPicStatus());
		}
		// The lookup by "/C.jpg" finds the picture stored as "/c.jpg", so matching by URL ignores
		// case here.
		assertEquals(PictureInfo.PicStatus.ST_FINISH_SUCCESS.getStatus(), storage.getPictureByUrl("/C.jpg").getPicStatus());
	}

	private static void add(PictureStorage storage, String url, PictureInfo.PicStatus status) throws Exception {
		PictureInfo picture = new PictureInfo();
		picture.setPicUrl(url);
		picture.setPicType("goods");
		picture.setPicOwner("shop1");
		picture.setPicStatus(status);
		storage.addPicture(picture);
	}
}
