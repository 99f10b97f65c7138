#!/usr/bin/env python3
"""Developer helper (run from the checkout root); see tools/dev/README.
sweep-scan.py [out.tsv [kotlin-trial.log [java-trial.log]]]: one row per kept-out file of sources-kept-out.txt with
  package, declared top-level names, built files that name them (callers), built twins (same
  package + name; same class name elsewhere), library twins (same simple name on the class path),
  R8 imports, and the README group (backticked globs of "Sources kept out of the build") covering it.
Prints the files no README glob covers. Library index: target/aar/classes.list + the jars of
/tmp/sweep-cp.txt (mvn -o dependency:build-classpath -Dmdep.outputFile=/tmp/sweep-cp.txt).
With trial logs (mvn -B -o test-compile output of a build whose sources-kept-out.txt keeps out only
the .java files and the twins (Kotlin trial), or only the .kt files and the twins, javac given
-Xmaxerrs 100000 (Java trial)) it also writes out-reasons.tsv (why each file fails, or "compiles")
and out-partial.tsv (spare copies whose other declarations are built nowhere).
"""
import collections, fnmatch, os, re, sys, zipfile

ROOT = 'src/main/java'
kept_lines = [l.strip() for l in open('sources-kept-out.txt') if l.strip() and not l.startswith('#')]
kfiles = set(k for k in kept_lines if not k.endswith('/'))
kdirs = tuple(k for k in kept_lines if k.endswith('/'))

def walk(root):
    for d, _, fs in os.walk(root):
        for f in fs:
            if f.endswith('.kt') or f.endswith('.java'):
                yield os.path.relpath(os.path.join(d, f), root)

src = sorted(walk(ROOT))
kept = [p for p in src if p in kfiles or p.startswith(kdirs)]
kset = set(kept)
built = [(ROOT, p) for p in src if p not in kset]
for s in sorted(os.listdir('stubs')):
    if s != 'server' and os.path.isdir('stubs/' + s):
        built += [('stubs/' + s, p) for p in walk('stubs/' + s)]

KMOD = r'(?:(?:public|private|internal|protected|abstract|open|sealed|data|enum|annotation|inline|value|final|inner|expect|actual|const|lateinit|suspend|operator|infix|tailrec|external|fun)\s+)*'
K_DECL = re.compile(r'^(?:@[\w.:]+(?:\([^)]*\))?\s+)*' + KMOD + r'(class|interface|object|typealias)\s+`?(\w+)', re.M)
K_FUN = re.compile(r'^(?:@[\w.:]+(?:\([^)]*\))?\s+)*' + KMOD + r'fun\s+(?:<[^>]*>\s*)?(?:[\w.<>?*, ]+\.)?`?(\w+)`?\s*\(', re.M)
K_VAL = re.compile(r'^(?:@[\w.:]+(?:\([^)]*\))?\s+)*' + KMOD + r'(?:val|var)\s+(?:<[^>]*>\s*)?(?:[\w.<>?*, ]+\.)?`?(\w+)`?\s*[:=]', re.M)
J_DECL = re.compile(r'^(?:@[\w.]+(?:\([^)]*\))?\s+)*(?:(?:public|protected|private|abstract|final|static|strictfp|sealed|non-sealed)\s+)*(class|interface|enum|@interface|record)\s+(\w+)', re.M)
PKG = re.compile(r'^\s*package\s+([\w.`]+)', re.M)
IMP = re.compile(r'^\s*import\s+(?:static\s+)?([\w.`]+)(\.\*)?', re.M)
DOTTED = re.compile(r'[A-Za-z_]\w*(?:\.[A-Za-z_]\w*)+')
WORD = re.compile(r'[A-Za-z_]\w*')
R8PKG = re.compile(r'^(?:[A-Z][A-Za-z]?\d?|[a-z][a-z]?\d?)$')

def strip(t):
    t = re.sub(r'"(?:\\.|[^"\\\n])*"', '""', t)
    t = re.sub(r'/\*.*?\*/', ' ', t, flags=re.S)
    return re.sub(r'//[^\n]*', '', t)

def parse(base, p):
    t = strip(open(os.path.join(base, p), encoding='utf-8', errors='replace').read())
    m = PKG.search(t)
    pkg = m.group(1).replace('`', '') if m else ''
    classes, funs, facade = [], [], ''
    if p.endswith('.kt'):
        classes = [n for _, n in K_DECL.findall(t)]
        funs = K_FUN.findall(t) + K_VAL.findall(t)
        jv = re.search(r'@file:JvmName\("(\w+)"\)', t)
        if funs:
            facade = jv.group(1) if jv else re.sub(r'\W', '_', os.path.basename(p)[:-3]) + 'Kt'
            classes.append(facade)
    else:
        classes = [n for _, n in J_DECL.findall(t)]
    imps = IMP.findall(t)
    recv = dict((m.group(2), m.group(1)) for m in re.finditer(r'^(?:@[\w.:]+(?:\([^)]*\))?\s+)*' + KMOD + r'fun\s+(?:<[^>]*>\s*)?(\w+)(?:<[^>]*>)?\??\.`?(\w+)`?\s*\(', t, re.M)) if p.endswith('.kt') else {}
    r8 = sorted(set(i for i, _ in imps if R8PKG.match(i.split('.')[0]) and '.' in i))
    return dict(t=t, pkg=pkg, classes=classes, funs=funs, facade=facade, recv=recv, imports=imps, r8=r8)

info = {p: parse(ROOT, p) for p in kept}
binfo = {(b, p): parse(b, p) for b, p in built}

# built index
bdecl = collections.defaultdict(list)      # (pkg, name) -> built files
bsimple = collections.defaultdict(list)    # class name -> built files
bfun = collections.defaultdict(list)       # top-level fun name -> built files
bwords = {}
dotted = collections.defaultdict(set)      # dotted name (and prefixes) -> built files
for (b, p), i in binfo.items():
    key = p if b == ROOT else b + '/' + p
    for n in i['classes']:
        bdecl[(i['pkg'], n)].append(key); bsimple[n].append(key)
    for n in i['funs']:
        bdecl[(i['pkg'], n)].append(key); bfun[n].append(key)
    bwords[key] = (i['pkg'], set(WORD.findall(i['t'])), set(x for x, s in i['imports'] if s))
    for d in set(DOTTED.findall(i['t'])):
        parts = d.split('.')
        for k in range(2, len(parts) + 1):
            dotted['.'.join(parts[:k])].add(key)
ANY_DECL = re.compile(r'\b(?:fun\s+(?:<[^>]*>\s*)?(?:[\w.<>?*, ]+\.)?|class\s+|object\s+|interface\s+|enum\s+|val\s+|var\s+)`?(\w+)')
bmember = collections.defaultdict(list)    # (pkg, name declared at any depth) -> built files
for (b, p), i in binfo.items():
    key = p if b == ROOT else b + '/' + p
    for n in set(ANY_DECL.findall(i['t'])):
        bmember[(i['pkg'], n)].append(key)
kwords = {p: (i['pkg'], set(WORD.findall(i['t'])), set(x for x, s in i['imports'] if s)) for p, i in info.items()}
kdotted = collections.defaultdict(set)
for p, i in info.items():
    for d in set(DOTTED.findall(i['t'])):
        parts = d.split('.')
        for k in range(2, len(parts) + 1):
            kdotted['.'.join(parts[:k])].add(p)

# library index (simple name -> fq names)
lib = collections.defaultdict(set); libpkgs = set()
def addlib(name):
    if not name.endswith('.class') or '$' in name.rsplit('/', 1)[-1]:
        return
    fq = name[:-6].replace('/', '.')
    pk, _, sn = fq.rpartition('.')
    lib[sn].add(fq); libpkgs.add(pk)
if os.path.exists('target/aar/classes.list'):
    for l in open('target/aar/classes.list'):
        l = l.strip()
        for pre in ('target/classes/', 'target/test-classes/'):
            if l.startswith(pre):
                addlib(l[len(pre):])
if os.path.exists('/tmp/sweep-cp.txt'):
    for j in open('/tmp/sweep-cp.txt').read().strip().split(':'):
        if j.endswith('.jar') and os.path.exists(j):
            with zipfile.ZipFile(j) as z:
                for n in z.namelist():
                    addlib(n)

def users(pkg, n, words, dot, exclude):
    out = set()
    fq = pkg + '.' + n if pkg else n
    out |= dot.get(fq, set())
    for k, (bp, ws, stars) in words.items():
        if n in ws and (bp == pkg or pkg in stars):
            out.add(k)
    out.discard(exclude)
    return out

# README globs
readme = open('README.md').read()
sec = readme.split('## Sources kept out of the build', 1)[1].split('\n## ', 1)[0]
def braces(s):
    m = re.search(r'\{([^{}]*)\}', s)
    if not m:
        return [s]
    return [x for alt in m.group(1).split(',') for x in braces(s[:m.start()] + alt + s[m.end():])]
globs = []
for g in re.findall(r'`([^`]+)`', sec):
    if '/' in g or g.endswith('.java') or g.endswith('.kt') or '*' in g:
        globs += braces(g)
def covered(p):
    for g in globs:
        if g.endswith('/') and p.startswith(g):
            return g
        if '/' in g and fnmatch.fnmatchcase(p, g):
            return g
        if '/' not in g and fnmatch.fnmatchcase(os.path.basename(p), g):
            return g
    return ''

rows = []
for p in kept:
    i = info[p]
    names = i['classes'] + i['funs']
    twins, mtwins, calls, kcalls, others, libt = set(), set(), set(), set(), set(), set()
    for n in i['classes'] + i['funs']:
        if bdecl.get((i['pkg'], n)):
            twins |= set(bdecl[(i['pkg'], n)])
            continue
        rc = i['recv'].get(n)
        mt = [k for k in bmember.get((i['pkg'], n), []) if rc and k in bmember.get((i['pkg'], rc), [])]
        if mt and n != i['facade']:
            mtwins |= set(mt)
            continue
        calls |= users(i['pkg'], n, bwords, dotted, None)
        kcalls |= users(i['pkg'], n, kwords, kdotted, p)
    for n in i['classes']:
        if not n.endswith('Kt'):
            others |= set(x for x in bsimple.get(n, []))
            libt |= set(x for x in lib.get(n, []) if x.rpartition('.')[0] != i['pkg'] or True)
    rows.append((p, i['pkg'], ','.join(names[:6]) + ('...' if len(names) > 6 else ''), len(calls), ' '.join(sorted(calls)[:3]),
                 len(kcalls), ' '.join(sorted(twins)[:2]), ' '.join(sorted(mtwins)[:2]), ' '.join(sorted(others - twins)[:2]), ' '.join(sorted(libt)[:2]),
                 'Y' if i['pkg'] in libpkgs else '', len(i['r8']), covered(p)))
out = sys.argv[1] if len(sys.argv) > 1 else '/tmp/sweep-scan.tsv'
with open(out, 'w') as f:
    f.write('path\tpkg\tnames\tbuilt_callers\tcaller_sample\tkept_callers\tsame_pkg_twin\tmember_twin\tother_twin\tlib_twin\tlib_pkg\tr8_imports\treadme_glob\n')
    for r in rows:
        f.write('\t'.join(map(str, r)) + '\n')
cov = sum(1 for r in rows if r[-1])
print(f'kept-out files: {len(rows)}; covered by a README glob: {cov}; not covered: {len(rows) - cov}; built files: {len(built)}')

# Reasons (with a trial compile's Kotlin errors, optional): build with every kept-out .kt file that
# has no same-package twin brought in, save the log, and pass it as the second argument.
if len(sys.argv) > 2:
    errs = collections.defaultdict(list)
    for l in open(sys.argv[2]):
        m = re.match(r'\[ERROR\] \S*/target/app-src/(\S+?\.kt):\[\d+,\d+\] (.*)', l)
        if m:
            errs[m.group(1)].append(m.group(2).strip())
    jerrs = collections.defaultdict(list)   # third argument: a trial build with the kept-out .java files in
    if len(sys.argv) > 3:
        last = None
        for l in open(sys.argv[3]):
            m = re.match(r'\[ERROR\] \S*/target/app-src/(\S+?\.java):\[\d+,\d+\] (.*)', l)
            if m:
                last = m.group(1); jerrs[last].append(m.group(2).strip())
            elif last and l.startswith('  symbol:'):
                jerrs[last][-1] += ' ' + l.strip()
            elif not l.startswith(' '):
                last = None
    kdeclared = set()
    for p, i in info.items():
        kdeclared |= set(i['classes']) | set(i['funs']) | set(ANY_DECL.findall(i['t']))
    bdeclared = set(n for (_, n) in bmember) | set(n for (_, n) in bdecl)
    JDK = ('java.', 'javax.', 'android.', 'dalvik.', 'org.json.', 'org.xml.', 'org.w3c.')
    R8N = re.compile(r'^(?:[A-Za-z]{1,2}\d?|\w+_2)$')
    with open(out.replace('.tsv', '-reasons.tsv'), 'w') as f:
        for r in rows:
            p = r[0]; i = info[p]
            if r[6]:
                why = 'spare copy; built copy: ' + r[6]
            elif r[7]:
                why = 'spare copy of members declared in built ' + r[7]
            elif p.endswith('.java'):
                i = dict(i, imports=[(x, st) for x, st in i['imports'] if not x.startswith(JDK)])
                miss = sorted(set(x.rsplit('.', 1)[-1] for x, s in i['imports'] if not s and not R8PKG.match(x.split('.')[0])
                                  and x.rsplit('.', 1)[-1] not in bdeclared and x.rsplit('.', 1)[-1] not in lib and x.rsplit('.', 1)[-1] in kdeclared))
                none = sorted(set(x.rsplit('.', 1)[-1] for x, s in i['imports'] if not s and not R8PKG.match(x.split('.')[0])
                                  and x.rsplit('.', 1)[-1] not in bdeclared and x.rsplit('.', 1)[-1] not in lib and x.rsplit('.', 1)[-1] not in kdeclared))
                if len(sys.argv) > 3:
                    if p not in jerrs:
                        why = 'compiles beside the other kept-out files; nothing built calls it'
                        f.write(p + '\t' + why + '\t' + r[-1] + '\n'); continue
                    un = collections.Counter(m.group(1) for e in jerrs[p] for m in [re.search(r'(?:symbol:\s+(?:class|variable|method)|package) (\w+)', e)] if m)
                    miss += [n for n in un if n in kdeclared and n not in bdeclared and n not in miss]
                    none += [n for n in un if not R8N.match(n) and n not in kdeclared and n not in bdeclared and n not in lib and n not in none]
                    if not (i['r8'] or miss or none):
                        none.append('mismatch: ' + re.sub(r"'[^']*'", '_', jerrs[p][0])[:60])
                why = 'java %s errors:' % len(jerrs.get(p, [])) + (' R8 imports %d;' % len(i['r8']) if i['r8'] else '') + (' kept-out: ' + ','.join(miss[:4]) + ';' if miss else '') + (' nowhere: ' + ','.join(none[:4]) if none else '')
            elif p not in errs:
                why = 'compiles beside the other kept-out files; nothing built calls it'
            else:
                un = collections.Counter(m.group(1) for e in errs[p] for m in [re.match(r"Unresolved reference '(\w+)'", e)] if m)
                r8 = [n for n in un if R8N.match(n)]
                ko = [n for n in un if not R8N.match(n) and n not in bdeclared and n in kdeclared]
                no = [n for n in un if not R8N.match(n) and n not in bdeclared and n not in kdeclared and n not in lib]
                why = 'kt %d errors:' % len(errs[p]) + (' R8 names;' if r8 or i['r8'] else '') + (' kept-out: ' + ','.join(ko[:4]) + ';' if ko else '') + (' nowhere: ' + ','.join(no[:4]) + ';' if no else '')
                if not (r8 or i['r8'] or ko or no):
                    why += ' mismatch: ' + re.sub(r"'[^']*'", "_", errs[p][0])[:60]
            f.write(p + '\t' + why + '\t' + r[-1] + '\n')

# Spare copies that are only partly twinned: declared names with no built declaration in the package.
with open(out.replace('.tsv', '-partial.tsv'), 'w') as f:
    for r in rows:
        if r[6] or r[7]:
            i = info[r[0]]
            names = [n for n in i['classes'] + i['funs'] if not n.endswith('Kt')]
            lone = [n for n in names if not bdecl.get((i['pkg'], n)) and not bmember.get((i['pkg'], n))]
            if lone:
                f.write('%s\t%d/%d not built\t%s\n' % (r[0], len(lone), len(names), ','.join(lone[:8])))
