// Stand-in for DCloud's HTML5+ runtime (a host program, not served): web view state callbacks
// (-1 ready, 0 page started, 3 progress, 1 page finished).
package io.dcloud.common.DHInterface;

public interface IWebviewStateListener {
    Object onCallBack(int pType, Object args);
}
