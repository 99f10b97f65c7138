#!/usr/bin/env python3
"""koin-r8.py FILE...: points the decompiled Koin R8 names in Kotlin files at Koin 4.0's classes.
Hc.a_2 Module, Mc.a_2 Scope (.a(K::class) is get), Ic.a_2 ParametersHolder, Ec.a_2 BeanDefinition
(called without its qualifier), Fc.a_2 / Fc.d_2 Factory / SingleInstanceFactory, Kc.a_2.e the root
scope qualifier, module.a(factory) Module.indexPrimaryType. Checked with javap against koin-core-jvm 4.0.0."""
import re, sys
IMPORTS = ['org.koin.core.module.Module', 'org.koin.core.scope.Scope', 'org.koin.core.parameter.ParametersHolder',
           'org.koin.core.definition.BeanDefinition', 'org.koin.core.instance.FactoryInstanceFactory',
           'org.koin.core.instance.SingleInstanceFactory', 'org.koin.core.registry.ScopeRegistry']
for path in sys.argv[1:]:
    s = open(path).read(); o = s
    s = re.sub(r'\((\w+) as Mc\.a_2\)\.a\(', r'(\1 as Scope).get(', s)
    s = s.replace('Mc.a_2', 'Scope').replace('Hc.a_2', 'Module').replace('Ic.a_2', 'ParametersHolder')
    s = s.replace('Kc.a_2.e', 'ScopeRegistry.rootScopeQualifier')
    s = s.replace('Fc.a_2(', 'FactoryInstanceFactory(').replace('Fc.d_2(', 'SingleInstanceFactory(')
    # BeanDefinition(scope, type, definition, kind, secondary) -> with a null qualifier in third place
    s = re.sub(r'Ec\.a_2\(\s*([^,]+),\s*([^,]+),', r'BeanDefinition(\1, \2, null,', s)
    s = re.sub(r'\b(module|builder|it)\.a\((FactoryInstanceFactory|SingleInstanceFactory)', r'\1.indexPrimaryType(\2', s)
    if s != o:
        used = [i for i in IMPORTS if i.rsplit('.', 1)[1] in s and ('import ' + i) not in s]
        s = re.sub(r'^(package [^\n]+\n)', lambda m: m.group(1) + '\n' + ''.join('import %s\n' % i for i in used), s, count=1, flags=re.M)
        open(path, 'w').write(s)
        print('mended', path)
