/*
 * Stamps a collect id onto each given Detail and writes each one back to the local database one
 * row at a time.
 */
package com.braravio.datafactory.home.data;

import androidx.annotation.NonNull;

import com.braravio.datafactory.data.db.Detail;
import com.braravio.datafactory.data.db.TaskDatabase;

import java.util.Iterator;
import java.util.List;
import timber.log.Timber;

public final class DetailUpdater {

    public static final void updateDetails(@NonNull List<Detail> dataList, @NonNull String collectId) {
        Timber.d("此时应该更新数据库里面的数据");
        Iterator<Detail> iterator = dataList.iterator();
        while (iterator.hasNext()) {
            Detail it = iterator.next();
            // The caller's Detail objects are changed in place before each update. An empty list
            // only produces the first log line.
            it.setCollectId(collectId);
            Timber.d("只领过一次的时候-更新文本结果； %s", TaskDatabase.getInstance().getTaskDao().updateDetail(it));
        }
    }
}
