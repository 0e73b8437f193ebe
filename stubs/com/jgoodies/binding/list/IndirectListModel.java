// Stand-in for the outside com.jgoodies.binding library: only the members this project calls.
package com.jgoodies.binding.list;

import java.util.Collections;
import java.util.List;

import javax.swing.AbstractListModel;

/**
 * A ListModel that shows a list which can be replaced.
 */
public class IndirectListModel extends AbstractListModel<Object> {

    private List<?> list = Collections.emptyList();

    public IndirectListModel() {
    }

    public void setList(List<?> newList) {
        int oldSize = list.size();
        list = newList;
        if (oldSize > 0) {
            fireIntervalRemoved(this, 0, oldSize - 1);
        }
        if (!list.isEmpty()) {
            fireIntervalAdded(this, 0, list.size() - 1);
        }
    }

    @Override
    public int getSize() {
        return list.size();
    }

    @Override
    public Object getElementAt(int index) {
        return list.get(index);
    }
}
