// Stand-in for the unavailable banner library, written from the app's calls: makes one page holder
// (a CBPageAdapter.Holder) for each banner page.
package com.bigkoo.convenientbanner;

public interface CBViewHolderCreator<Holder> {
    Holder createHolder();
}
