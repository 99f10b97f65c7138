package app.di4;

import app.di.bodies.CommunityFeedModulesKt;
import app.di.bodies.SharedModulesKt;
import org.koin.core.module.Module;

public abstract class DualConfigs {
    public static final Module AIM;
    public static final Module WSM;

    static {
        // Each field gets its own fresh module, and the field is assigned only after its
        // declarations have filled it.
        Module classesUsersModule = new Module();
        SharedModulesKt.getClassesUsersDeclaration().invoke(classesUsersModule);
        AIM = classesUsersModule;
        Module communityFeedModule = new Module();
        CommunityFeedModulesKt.getCommunityFeedDeclaration().invoke(communityFeedModule);
        WSM = communityFeedModule;
    }
}
