// Stand-in for DCloud's HTML5+ runtime (a host program, not served): the core and its status callbacks.
package io.dcloud.common.DHInterface;

public interface ICore {
    interface ICoreStatusListener {
        void onCoreInitEnd(ICore coreHandler);

        void onCoreReady(ICore coreHandler);

        boolean onCoreStop();
    }
}
