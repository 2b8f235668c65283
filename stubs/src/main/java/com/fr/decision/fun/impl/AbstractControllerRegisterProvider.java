// Stands in for the report server host: the extension that registers controller classes.
package com.fr.decision.fun.impl;

import com.fr.stable.fun.Provider;

public abstract class AbstractControllerRegisterProvider implements Provider {

    public abstract Class<?>[] getControllers();
}
