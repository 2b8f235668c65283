package com.fr.plugin.mobile.web.server.config;

import com.fr.config.ConfigContext;
import com.fr.config.DefaultConfiguration;
import com.fr.config.holder.Conf;
import com.fr.config.holder.factory.Holders;

/**
 * 移动H5插件的各种配置
 */
public class Html5Config extends DefaultConfiguration {
	/**
	 * Cached instance; volatile so a reference stored by one thread is visible to other threads
	 * that read it without locking.
	 */
	private static volatile Html5Config config = null;

	/**
	 * Each holder's argument is the default used until a stored value replaces it.
	 */
	private Conf<Boolean> isJoinProductPlan = Holders.simple(true);
	private Conf<Boolean> isUsedJSBridge = Holders.simple(false);
	private Conf<Boolean> useMainTabNavigator = Holders.simple(false);
	/**
	 * Only honoured together with a resourceServerUrl that is non-empty after trimming; a blank
	 * URL falls back to the server's own resource path.
	 */
	private Conf<Boolean> useResourceServerUrl = Holders.simple(false);
	private Conf<String> resourceServerUrl = Holders.simple("");
	/**
	 * jsLink and cssLink hold several paths separated by ';'. Line breaks are stripped before
	 * splitting, and an entry without a leading '/' gets one, so "a.js;/b.js" yields "/a.js" and
	 * "/b.js".
	 */
	private Conf<String> jsLink = Holders.simple("");
	private Conf<String> cssLink = Holders.simple("");

	private Conf<Boolean> singleLogin = Holders.simple(false);
	private Conf<String> singleLoginUniqueKey = Holders.simple("");
	private Conf<String> customLoginClazz = Holders.simple("");

	/**
	 * The navigator values below are copied unchanged into the topNavigatorConfig JSON for the
	 * page; no range or format check happens here.
	 */
	private Conf<Boolean> useTopNavigator = Holders.simple(false);
	private Conf<String> navigatorBackground = Holders.simple("#1FADE5");
	private Conf<Boolean> changeNavigatorTitleSettings = Holders.simple(false);
	private Conf<Integer> navigatorTitleFontSize = Holders.simple(17);
	private Conf<String> navigatorTitleFontColor = Holders.simple("#FFFFFF");
	private Conf<Boolean> navigatorTitleFontBold = Holders.simple(true);
	private Conf<Integer> navigatorTitleAlign = Holders.simple(1);
	private Conf<String> navigatorButtonColor = Holders.simple("#FFFFFF");
	private Conf<Integer> navigatorSupportTerminals = Holders.simple(2);
	private Conf<Boolean> useQuickBackDir = Holders.simple(false);

	/**
	 * Loads the configuration through ConfigContext on first use and caches it. If loading throws,
	 * the registration is removed and null is returned without caching, so the next call tries
	 * again.
	 */
	public static Html5Config getInstance() {
		if (config == null) {
			try {
				config = ConfigContext.getConfigInstance(Html5Config.class);
			} catch (Exception e) {
				ConfigContext.removeConfig(Html5Config.class);
			}
		}
		return config;
	}

	public boolean isJoinProductPlan(){
		return isJoinProductPlan.get();
	}

	public void setJoinProductPlan(boolean isToJoin){
		isJoinProductPlan.set(isToJoin);
	}

	public boolean isUsedJSBridge(){
		return isUsedJSBridge.get();
	}

	public void setIsUsedJSBridge(boolean isUsedJSBridge) {
		this.isUsedJSBridge.set(isUsedJSBridge);
	}

	public boolean isUseMainTabNavigator() {
		return useMainTabNavigator.get();
	}

	public void setUseMainTabNavigator(boolean useMainTabNavigator) {
		this.useMainTabNavigator.set(useMainTabNavigator);
	}

	public Boolean isUseResourceServerUrl(){
		return useResourceServerUrl.get();
	}

	public void setUseResourceServerUrl(boolean useResourceServerUrl){
		this.useResourceServerUrl.set(useResourceServerUrl);
	}

	public String getResourceServerUrl(){
		return resourceServerUrl.get();
	}

	public void setResourceServerUrl(String url){
		this.resourceServerUrl.set(url);
	}

	public String getJsLink() {
		return jsLink.get();
	}

	public void setjsLink(String jsLink) {
		this.jsLink.set(jsLink);
	}

	public String getCssLink() {
		return cssLink.get();
	}

	public void setCssLink(String cssLink) {
		this.cssLink.set(cssLink);
	}


	public boolean isSingleLogin(){
		return this.singleLogin.get();
	}

	public void setSingleLogin(boolean isSingleLogin){
		this.singleLogin.set(isSingleLogin);
	}

	public String getSingleLoginUniqueKey(){
		return this.singleLoginUniqueKey.get();
	}

	public void setSingleLoginUniqueKey(String singleLoginUniqueKey){
		this.singleLoginUniqueKey.set(singleLoginUniqueKey);
	}

	public String getCustomLoginClazz(){
		return this.customLoginClazz.get();
	}

	public void setCustomLoginClazz(String customLoginClazz){
		this.customLoginClazz.set(customLoginClazz);
	}

	public boolean isUseTopNavigator(){
		return this.useTopNavigator.get();
	}

	public void setUseTopNavigator(boolean useTopNavigator){
		this.useTopNavigator.set(useTopNavigator);
	}

	public String getNavigatorBackground(){
		return this.navigatorBackground.get();
	}

	public void setNavigatorBackground(String navigatorBackground){
		this.navigatorBackground.set(navigatorBackground);
	}

	public boolean isChangeNavigatorTitleSettings(){
		return this.changeNavigatorTitleSettings.get();
	}

	public void setChangeNavigatorTitleSettings(boolean changeNavigatorTitleSettings){
		this.changeNavigatorTitleSettings.set(changeNavigatorTitleSettings);
	}

	public Integer getNavigatorTitleFontSize(){
		return this.navigatorTitleFontSize.get();
	}

	public void setNavigatorTitleFontSize(Integer navigatorTitleFontSize){
		this.navigatorTitleFontSize.set(navigatorTitleFontSize);
	}

	public String getNavigatorTitleFontColor(){
		return this.navigatorTitleFontColor.get();
	}

	public void setNavigatorTitleFontColor(String navigatorTitleFontColor){
		this.navigatorTitleFontColor.set(navigatorTitleFontColor);
	}

	public boolean isNavigatorTitleFontBold(){
		return this.navigatorTitleFontBold.get();
	}

	public void setNavigatorTitleFontBold(boolean navigatorTitleFontBold){
		this.navigatorTitleFontBold.set(navigatorTitleFontBold);
	}

	public Integer getNavigatorTitleAlign(){
		return this.navigatorTitleAlign.get();
	}

	public void setNavigatorTitleAlign(Integer navigatorTitleAlign){
		this.navigatorTitleAlign.set(navigatorTitleAlign);
	}

	public String getNavigatorButtonColor(){
		return this.navigatorButtonColor.get();
	}

	public void setNavigatorButtonColor(String navigatorButtonColor){
		this.navigatorButtonColor.set(navigatorButtonColor);
	}

	public Integer getNavigatorSupportTerminals(){
		return this.navigatorSupportTerminals.get();
	}

	public void setNavigatorSupportTerminals(Integer navigatorSupportTerminals){
		this.navigatorSupportTerminals.set(navigatorSupportTerminals);
	}


    public boolean isUseQuickBackDir(){
	    return useQuickBackDir.get();
    }

    public void setUseQuickBackDir(boolean useQuickBackDir){
	    this.useQuickBackDir.set(useQuickBackDir);
    }
}
