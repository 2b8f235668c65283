// Stands in for the report server host: the extension that registers URL aliases.
package com.fr.decision.fun.impl;

import com.fr.decision.webservice.url.alias.URLAlias;
import com.fr.stable.fun.Provider;

public abstract class AbstractURLAliasProvider implements Provider {

    public abstract URLAlias[] registerAlias();
}
