// Stand-in for DCloud's HTML5+ runtime (a host program, not served): the web app's web view.
package io.dcloud.common.DHInterface;

public interface IWebview {
    IApp obtainApp();
}
