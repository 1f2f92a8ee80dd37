/*
 * Runs each Runnable once after its delay has built up from the frame times passed to update.
 * update must be called every frame, and each task is removed after it runs.
 */
package com.zalnerex.colors.swap.game.core.manager;

import java.util.Vector;

public class GdxTimerManager {

    private class Data {
        private float delay;
        private float delayCounter;
        private Runnable runnable;

        public Data(Runnable runnable, float delay) {
            this.runnable = runnable;
            this.delay = delay;
            delayCounter = 0;
        }
    }

    private Vector<Data> dataList;
    private Vector<Data> dataToRemoveList;

    public GdxTimerManager() {
        dataList = new Vector<Data>();
        dataToRemoveList = new Vector<Data>();
    }

    public void scheduleTask(Runnable runnable, float delay) {
        Data d = new Data(runnable, delay);
        dataList.add(d);
    }

    public void update(float delta) {
        int n = dataList.size();
        // The size is read before the loop, so a task scheduled by a runnable during this pass is
        // first counted on the next update.
        for (int i = 0; i < n; i++) {

            Data d = dataList.get(i);

            d.delayCounter = d.delayCounter + delta;
            // E.g. a delay of 0.5 with 0.016 s frames reaches 0.512 and fires on about the 32nd
            // update.
            if (d.delayCounter >= d.delay) {
                d.runnable.run();
                // Removal waits until after the loop so the list being walked is not changed under
                // the index.
                dataToRemoveList.add(d);
            }
        }
        removeDataFromList();
    }

    private void removeDataFromList() {


        int n = dataToRemoveList.size();
        for (int i = 0; i < n; i++) {
            Data d = dataToRemoveList.get(i);
            dataList.remove(d);
        }
        dataToRemoveList.clear();
    }

}
